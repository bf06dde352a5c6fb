/*
 * Parcelable record of one vehicle's parking data, mostly strings, plus a nested paid-state object
 * and a list of SubscribeBean entries. writeToParcel and the CREATOR's readVehicle must walk the
 * fields in the same order (twelve strings, the nested parcelable, the list, three more strings
 * and a final int), so the object can pass between Android components in an Intent or Bundle. The
 * nested HavePaid type follows the same pattern for its single string.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VehicleBean implements Parcelable{
	private String platenumber;
	private String time;
	private String addr;
	private String payment;
	private String sc;
	private String ckid;
	private String accid;
	private String endTime;
	private String code;
	private String transid;
	private String yjpayment;
	private String type;
	private HavePaid havePaid;
	/**
	 * Exposed through getSubscribeBeans and setSubscribeBeans; the reference is stored as given,
	 * not copied.
	 */
	private ArrayList<SubscribeBean> arrearageinfo;
	private String isDamaged;
	private String pic;//车号拍照返回的头像
	private String thumbnail;//车号拍照返回的缩略略容图
	/**
	 * An int, so it defaults to 0 and is parcelled with writeInt rather than as a string.
	 */
	private int plateNumberBindStatus;
	public String getPlatenumber() {
		return platenumber;
	}
	public void setPlatenumber(String platenumber) {
		this.platenumber = platenumber;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getPayment() {
		return payment;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
	public String getSc() {
		return sc;
	}
	public void setSc(String sc) {
		this.sc = sc;
	}
	public String getCkid() {
		return ckid;
	}
	public void setCkid(String ckid) {
		this.ckid = ckid;
	}
	public String getAccid() {
		return accid;
	}
	public void setAccid(String accid) {
		this.accid = accid;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getTransid() {
		return transid;
	}
	public void setTransid(String transid) {
		this.transid = transid;
	}
	public String getYjpayment() {
		return yjpayment;
	}
	public void setYjpayment(String yjpayment) {
		this.yjpayment = yjpayment;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIsDamaged() {
		return isDamaged;
	}
	public HavePaid getHavePaid() {
		return havePaid;
	}
	public void setHavePaid(HavePaid havePaid) {
		this.havePaid = havePaid;
	}
	public ArrayList<SubscribeBean> getSubscribeBeans() {
		return arrearageinfo;
	}
	public void setSubscribeBeans(ArrayList<SubscribeBean> array) {
		this.arrearageinfo = array;
	}
	public void setIsDamaged(String isDamaged) {
		this.isDamaged = isDamaged;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public int getPlateNumberBindStatus() {
		return plateNumberBindStatus;
	}
	public void setPlateNumberBindStatus(int plateNumberBindStatus) {
		this.plateNumberBindStatus = plateNumberBindStatus;
	}
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.platenumber);
		dest.writeString(this.time);
		dest.writeString(this.addr);
		dest.writeString(this.payment);
		dest.writeString(this.sc);
		dest.writeString(this.ckid);
		dest.writeString(this.accid);
		dest.writeString(this.endTime);
		dest.writeString(this.code);
		dest.writeString(this.transid);
		dest.writeString(this.yjpayment);
		dest.writeString(this.type);
		// Writes the class name and then the object, so a null havePaid is allowed and reads back
		// as null.
		dest.writeParcelable(this.havePaid, flags);
		// Elements go through Parcel.writeValue, so each must be a type the Parcel can write.
		dest.writeList(this.arrearageinfo);
		dest.writeString(this.isDamaged);
		dest.writeString(this.pic);
		dest.writeString(this.thumbnail);
		dest.writeInt(this.plateNumberBindStatus);
	}

	/**
	 * Android finds this field by the exact name CREATOR when it rebuilds the object.
	 */
	public static final Creator<VehicleBean> CREATOR = new Creator<VehicleBean>() {
		@Override
		public VehicleBean createFromParcel(Parcel source) {
			return readVehicle(source);
		}
		@Override
		public VehicleBean[] newArray(int size) {
			return createArray(size);
		}

		private VehicleBean readVehicle(Parcel source) {
			VehicleBean vehicle = new VehicleBean();
			vehicle.setPlatenumber(source.readString());
			vehicle.setTime(source.readString());
			vehicle.setAddr(source.readString());
			vehicle.setPayment(source.readString());
			vehicle.setSc(source.readString());
			vehicle.setCkid(source.readString());
			vehicle.setAccid(source.readString());
			vehicle.setEndTime(source.readString());
			vehicle.setCode(source.readString());
			vehicle.setTransid(source.readString());
			vehicle.setYjpayment(source.readString());
			vehicle.setType(source.readString());
			// HavePaid's class loader lets the Parcel resolve the class name that writeParcelable
			// wrote.
			vehicle.setHavePaid(source.readParcelable(HavePaid.class.getClassLoader()));
			// A fresh list is always assigned, so after unparcelling the field is non-null; a list
			// written as null reads back empty.
			vehicle.arrearageinfo = new ArrayList<SubscribeBean>();
			// The loader comes from the anonymous Creator's class and resolves the element classes
			// that writeList recorded.
			source.readList(vehicle.arrearageinfo, getClass().getClassLoader());
			vehicle.setIsDamaged(source.readString());
			vehicle.setPic(source.readString());
			vehicle.setThumbnail(source.readString());
			// Read last because writeInt was the last write.
			vehicle.setPlateNumberBindStatus(source.readInt());
			return vehicle;
		}

		private VehicleBean[] createArray(int size) {
			return new VehicleBean[size];
		}
	};
	/**
	 * Parcelable wrapper around one string, parcelled and restored as a single writeString and
	 * readString pair.
	 */
	public static class HavePaid implements Parcelable{
		private String havePaid;

		public String getHavePaid() {
			return havePaid;
		}

		public void setHavePaid(String havePaid) {
			this.havePaid = havePaid;
		}

		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.havePaid);
		}

		public static final Creator<HavePaid> CREATOR = new Creator<HavePaid>() {
			@Override
			public HavePaid createFromParcel(Parcel source) {
				return readHavePaid(source);
			}
			@Override
			public HavePaid[] newArray(int size) {
				return createArray(size);
			}

			private HavePaid readHavePaid(Parcel source) {
				HavePaid havePaid = new HavePaid();
				havePaid.setHavePaid(source.readString());
				return havePaid;
			}

			private HavePaid[] createArray(int size) {
				return new HavePaid[size];
			}
		};
	}

}

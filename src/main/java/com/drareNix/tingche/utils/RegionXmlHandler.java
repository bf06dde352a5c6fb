/*
 * Builds a province, city and district tree from SAX events. startElement creates the object for
 * each tag and names it from its attributes. endElement attaches the finished object to the
 * current parent. The three current-object fields carry state between events, so the XML must nest
 * districts inside cities and cities inside provinces. After parsing, getProvinces returns the
 * result.
 */
package com.drareNix.tingche.utils;

import com.drareNix.tingche.mode.bean.CityModel;
import com.drareNix.tingche.mode.bean.DistrictModel;
import com.drareNix.tingche.mode.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RegionXmlHandler extends DefaultHandler{
	//存放JavaBean对象的List集合
	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	
	//临时的对象 用于保存XML对象 province city district  遇到结束标签在赋值给 lists集合
	ProvinceModel provice = new ProvinceModel();
	/**
	 * These defaults are replaced at each start tag. They exist only so an end tag without a
	 * matching start tag has an object to attach.
	 */
	CityModel city = new CityModel();
	DistrictModel district = new DistrictModel();

	//获取List集合的方法
	public List<ProvinceModel> getProvinces(){
		return provinces;
	}

	//characters 是SAX事件处理程序中的方法，此处不处理字符数据
	@Override
	public void characters(char[] ch, int start, int length){
	}
		
	//endElement XML文件的标签结束事件处理方法，将当前的district、city或province对象加入上一级集合中
	@Override
	public void endElement(String uri, String localName, String qName){
		// A district joins whichever city was opened most recently, and a city joins the most
		// recent province. This is why nesting order matters.
		if(qName.equals("district")){
			city.getDistrictList().add(district);
		}else if(qName.equals("city")){
			provice.getCityList().add(city);
		}else if(qName.equals("province")){
			provinces.add(provice);
		}
	}
	
	//startDocument XML文件的声明事件处理方法
	@Override
	public void startDocument(){
	}
	
	//startElement XML文件的开始事件处理方法，遇到province、city或district标签时创建对应对象的实例
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes){
		if(qName.equals("province")){
			provice = new ProvinceModel();
			// Attributes are read by position, so the name must be the first attribute in each
			// tag.
			provice.setName(attributes.getValue(0));
			provice.setCityList(new ArrayList<>());
		}else if(qName.equals("city")){
			city = new CityModel();
			city.setName(attributes.getValue(0));
			city.setDistrictList(new ArrayList<>());
		}else if(qName.equals("district")){
			district = new DistrictModel();
			district.setName(attributes.getValue(0));
			// For district tags the zip code must be the second attribute. A missing one gives
			// null.
			district.setZipcode(attributes.getValue(1));
		}
	}
}

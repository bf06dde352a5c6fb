/*
 * Base fragment that gives subclasses shared UI and network helpers: starting activities, a
 * two-button confirm dialog, form POST requests that turn network failures into tips, one reusable
 * loading dialog, and event-bus subscription. onCreate stores the host activity as context, builds
 * the inflater and a Handler, then registers an EventSubscriber. onDestroy unregisters it by the
 * key from createKey. Incoming events are posted to that Handler, so onEventReceived runs on the
 * thread that ran onCreate. Subclasses choose events by overriding getSubscribedEvents and react
 * to them in onEventReceived.
 */
package com.drareNix.tingche.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.HttpRequest;
import com.drareNix.tingche.presenter.ResourceIds;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.MessageToast;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.a.a.b.c;
import org.apache.http.conn.ConnectTimeoutException;

public class BaseFragment extends Fragment {

    /**
     * Created in onCreate on the calling thread's looper before registerEventBus runs, so it
     * exists before EventSubscriber can post through it.
     */
    Handler handler;
    protected Context context;
    protected LayoutInflater layoutInflater;
    /**
     * Built lazily by showLoadingDialog and reused across calls; dismissLoading sets it back to
     * null, so the next show builds a fresh dialog.
     */
    private Dialog loadingDialog;
    protected MessageToast tipDialog;
    private final String logTag = "INFO";
    /**
     * Created on first registration and then kept; unregistering goes by createKey rather than by
     * this object.
     */
    EventSubscriber eventSubscriber;



    /**
     * The subscriber is constructed with this key, and unregisterEventBus removes the subscription
     * by calling it again.
     */
    private String createKey() {
        return toString() + "_" + hashCode();
    }

    /**
     * Starts cls from the host activity with an Intent that carries no extras.
     */
    public void navigateTo(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Hook for subclasses, empty by default; it receives the two values EventSubscriber reads from
     * each event, as actionName and data.
     */
    protected void onEventReceived(String actionName, Object data) {
    }

    /**
     * Shows a centred dialog built from dialog_comm_single with msg as the title. Each button
     * dismisses the dialog first and then calls its listener, if there is one, with which = 0, so
     * a listener sees a dialog that is already dismissed.
     */
    public void showConfirmDialog(String msg, String leftText, String rightText,
                                  DialogInterface.OnClickListener leftOnClickListener, DialogInterface.OnClickListener rightOnClickListener) {
        final Dialog dialog = new Dialog(context, ResourceIds.StyleIds.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        View view = getLayoutInflater().inflate(ResourceIds.LayoutIds.dialog_comm_single, null);
        ((TextView) view.findViewById(ResourceIds.ViewIds.title)).setText(msg);
        TextView no = (TextView) view.findViewById(ResourceIds.ViewIds.no);
        TextView yes = (TextView) view.findViewById(ResourceIds.ViewIds.yes);
        no.setText(leftText);
        yes.setText(rightText);
        // With outside taps also disabled, back presses cannot close the dialog either, so only
        // the two buttons close it.
        dialog.setCancelable(false);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (leftOnClickListener != null) {
                    leftOnClickListener.onClick(dialog,0);
                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightOnClickListener != null) {
                    rightOnClickListener.onClick(dialog,0);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * POSTs map to UrlConfig.apiUrl with url appended as is. On failure it logs the error, may
     * show a tip, and still forwards the failure to callback.onError. On success it logs the body
     * and passes it to callback.onResponse. Both paths call callback without a null check.
     */
    public void postRequest(String url, HashMap<String, String> map, final ResultCallback callback) {
        new HttpRequest.RequestBuilder().url(UrlConfig.apiUrl + url)
                .params(map)
                .execute(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        AppLogger.getInstance().logError(e);
                        // Both timeout types are IOException subclasses, so they must be tested
                        // before the IOException branch or they would get the generic network tip;
                        // both share one tip, and exceptions that are not IOExceptions show no
                        // tip.
                        if (e instanceof ConnectTimeoutException) {
                            showTip("连接已超时");
                        } else if (e instanceof SocketTimeoutException) {
                            showTip("连接已超时");
                        } else if (e instanceof IOException) {
                            showTip("网络异常，请检查网络连接");
                        }
                        callback.onError(request, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        AppLogger.getInstance().log("response login response !" + response);
                        callback.onResponse(response);
                    }
                });
    }


    /**
     * Skipped when the fragment has no activity or the activity is finishing; otherwise each call
     * creates a new MessageToast and replaces the tipDialog reference.
     */
    public void showTip(String str) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            tipDialog = MessageToast.create(getActivity(), "");
            tipDialog.setMessage(str);
            tipDialog.show();
        }
    }

    /**
     * The first call builds the dialog from progress_dialog_submit and starts its frame animation
     * once; later calls only update the message text. A back press can cancel it, but an outside
     * tap cannot.
     */
    public void showLoadingDialog(String msg) {
        if (getActivity().isFinishing()) {//如果activity已经被销毁，则不显示dialog
            dismissLoading();
        } else {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(getActivity(), ResourceIds.StyleIds.CustomProgressDialog);
                loadingDialog.setContentView(ResourceIds.LayoutIds.progress_dialog_submit);
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(false);
                ImageView loadingImageView = (ImageView) loadingDialog.getWindow().findViewById(ResourceIds.ViewIds.loadingImageView);
                AnimationDrawable loadingDrawable = (AnimationDrawable) loadingImageView.getBackground();
                loadingDrawable.start();

            }
            TextView msgTV = (TextView) loadingDialog.getWindow().findViewById(ResourceIds.ViewIds.id_tv_loadingmsg);
            msgTV.setText(msg);
            // Any exception from show is printed and swallowed, so the caller carries on.
            try {
                loadingDialog.show();
            } catch (Exception e) {
                System.out.println("loading框show方法出错，异常被捕获");
                e.printStackTrace();
            }
        }
    }


    /**
     * An inner class so it can reach the fragment's handler, createKey and hooks; its super
     * constructor gets the key and null.
     */
    public class EventSubscriber extends org.a.a.c.b.a_2 {
        public EventSubscriber() {
            super(createKey(), null);
        }

        @Override
        public void a(c event) {
            // Copied to a final local so the Runnable can capture it; the hook then runs later on
            // the Handler's thread, not on the thread that delivered the event.
            final c fEvent = event;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    onEventReceived(fEvent.a(), fEvent.b());
                }
            });
        }

        @Override
        public String[] a() {
            // Delegates to the overridable list, which is empty by default.
            return getSubscribedEvents();
        }
    }

    protected String[] getSubscribedEvents() {
        return new String[0];
    }


    /**
     * Reuses the existing subscriber on repeated calls instead of creating another.
     */
    public void registerEventBus() {
        if (eventSubscriber == null) {
            eventSubscriber = new EventSubscriber();
        }
        org.a.a.c.a.a_2.b().a(eventSubscriber);
    }

    public void unregisterEventBus() {
        // Unregisters only if a subscriber was ever created; the field itself is not cleared.
        if (eventSubscriber != null) {
            org.a.a.c.a.a_2.b().a(createKey());
        }
    }



    /**
     * Does nothing when no dialog exists. Otherwise it dismisses the dialog, prints and ignores
     * any exception from dismiss, and clears the field so the next show builds a new dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                System.err.println("之前的activity被销毁，dialog关闭异常。该报错可以忽略");
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context, layoutInflater and handler are set before registerEventBus because the
        // subscriber's callbacks post through handler.
        context = getActivity();
        layoutInflater = LayoutInflater.from(context);
        handler = new Handler();
        registerEventBus();
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate.
        unregisterEventBus();
        super.onDestroy();
    }
}

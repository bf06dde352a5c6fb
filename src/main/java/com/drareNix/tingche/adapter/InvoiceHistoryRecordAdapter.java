/*
 * Fills one row per Invoice from BaseListAdapter's items: the user name, the time, an amount
 * behind a resource prefix, and the invoice head type. Each bind sets every text, since holders
 * are reused.
 */
package com.drareNix.tingche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.qhzhtc.tingche.R;

/**
 * 开票记录列表
 */
public class InvoiceHistoryRecordAdapter extends BaseListAdapter<Invoice, InvoiceHistoryRecordAdapter.ViewHolder> {

    public InvoiceHistoryRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.invoice_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Invoice invoice = items.get(position);
        holder.title.setText(invoice.getUsername());
        holder.time.setText(invoice.getTime());
        // Joins the resource text and the amount with nothing between them, so any space must be
        // part of the resource.
        holder.price.setText(context.getString(R.string.element) + invoice.getAmount());
        // Only the exact string "0" shows the enterprise head; any other value, null included,
        // shows personal, and the constant-first equals keeps null from throwing.
        holder.type.setText("0".equals(invoice.getInvoiceType())
                ? context.getString(R.string.invoice_head_enterprise) : context.getString(R.string.invoice_head_personal));
    }

    /**
     * Looks up the four text views once per inflated row, so binding does no view search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView type;
        final TextView time;
        final TextView price;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            type = (TextView) view.findViewById(R.id.type);
            time = (TextView) view.findViewById(R.id.time);
            price = (TextView) view.findViewById(R.id.price);
        }
    }
}

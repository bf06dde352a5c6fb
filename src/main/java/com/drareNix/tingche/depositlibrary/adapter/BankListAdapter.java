/*
 * Shows a user's bank cards in a RecyclerView. Each row gets a colour scheme chosen by its
 * position, the bank name, a masked card number and an optional unbind button. The owner supplies
 * the list with setCards, toggles the unbind button with setShowUnbind and registers an
 * OnUnbindListener. The setters only store values, so the rows change only after the owner
 * refreshes the adapter. Tapping a row opens "/depositlibrary/DepositActivity" through
 * RouteNavigator, passing the tapped card in a Bundle under the key "bankCard".
 */
package com.drareNix.tingche.depositlibrary.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.depositlibrary.util.CardNumberMasker;
import com.drareNix.tingche.router.RouteNavigator;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned in onCreateViewHolder and read again in onBindViewHolder for colour lookups; this
     * works because RecyclerView creates a holder before it binds one.
     */
    private Context context;
    private OnUnbindListener listener;
    /**
     * May be null: getItemCount reports 0 for both null and an empty list, so RecyclerView then
     * never asks to bind a row.
     */
    private List<BankCard> cards;
    /**
     * Starts false, so unbind buttons stay hidden until setShowUnbind(true) is called.
     */
    private boolean showUnbind = false;

    public void setListener(OnUnbindListener listener){
        this.listener = listener;
    }

    public void setCards(List<BankCard> cards) {
        this.cards = cards;
    }

    public void setShowUnbind(boolean showUnbind){
        this.showUnbind = showUnbind;
    }
    @Override
    public int getItemCount() {
        return cards!=null&&cards.size()>0?cards.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder bankHolder = (BankViewHolder) holder;
        final BankCard bankCard = cards.get(position);

        // Styles repeat every three rows: positions 0, 3, 6 use the default theme, positions 1, 4,
        // 7 use blue, and 2, 5, 8 use green; for example, position 7 gives 7 % 3 = 1, which is
        // blue.
        if (position%3==0){
            bankHolder.linearBankItem.setBackgroundResource(R.drawable.bank_card_bg);
            bankHolder.lineColor.setBackgroundColor(context.getResources().getColor(R.color.user_line_theme_color));
        }else if(position%3==1){
            bankHolder.linearBankItem.setBackgroundResource(R.drawable.bank_card_blue_bg);
            bankHolder.lineColor.setBackgroundColor(context.getResources().getColor(R.color.user_line_blue_color));
        }else {
            bankHolder.linearBankItem.setBackgroundResource(R.drawable.bank_card_green_bg);
            bankHolder.lineColor.setBackgroundColor(context.getResources().getColor(R.color.user_line_green_color));
        }

        // Both branches set visibility because holders are recycled; a reused holder would
        // otherwise keep the button state of the row it showed before.
        if (showUnbind){
            bankHolder.cardUnbind.setVisibility(View.VISIBLE);
        }else {
            bankHolder.cardUnbind.setVisibility(View.GONE);
        }
        bankHolder.cardName.setText(bankCard.getBankName());
        // The number is trimmed before masking, so getBankcard must not return null here.
        bankHolder.cardNumber.setText(CardNumberMasker.maskCardNumber(bankCard.getBankcard().trim()));
        // The listener is replaced on every bind so it captures the card now at this position; the
        // listener receives the untrimmed number.
        bankHolder.cardUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onUnbind(bankCard.getBankcard());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.bank_list_item,parent,false);
        final BankViewHolder viewHolder = new BankViewHolder(view);
        // Attached once per holder; the position is read when the click happens, so the listener
        // follows the row if it moves.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = viewHolder.getAdapterPosition();
                // NO_POSITION comes back while the item is being removed or a layout is pending;
                // the click is then ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                Bundle bundle = new Bundle();
                // BankCard must implement Parcelable, or this cast fails with ClassCastException
                // when a row is tapped.
                bundle.putParcelable("bankCard",(Parcelable) cards.get(adapterPosition));
                RouteNavigator.getInstance().navigate(context, "/depositlibrary/DepositActivity",bundle);
            }
        });
        return viewHolder;
    }

    public class BankViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.linear_bank_item)
        LinearLayout linearBankItem;
        @BindView(R.id.card_name)
        TextView cardName;
        @BindView(R.id.card_number)
        TextView cardNumber;
        @BindView(R.id.card_unbind)
        TextView cardUnbind;
        @BindView(R.id.line_color)
        View lineColor;
        /**
         * Shadows the inherited itemView field; the constructor points both at the same view.
         */
        View itemView;

        public BankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Receives the card number exactly as BankCard holds it.
     */
    public interface OnUnbindListener{
        void onUnbind(String bankCard);
    }
}

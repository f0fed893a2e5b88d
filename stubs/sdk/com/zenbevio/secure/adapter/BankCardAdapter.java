// Stand-in for the payment SDK: the list adapter of bound bank cards.
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.util.CardUtils;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends BaseAdapter {
    public static class CardItemHolder {
        public BankCard card;
    }

    private final Context context;
    private final PayInfo payInfo;
    private List<BankCard> cards = new ArrayList<>();

    public BankCardAdapter(Context context, PayInfo payInfo) {
        this.context = context;
        this.payInfo = payInfo;
    }

    public void setCards(List<BankCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public CardItemHolder getCardItem(int position) {
        CardItemHolder h = new CardItemHolder();
        h.card = cards.get(position);
        return h;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        BankCard c = cards.get(position);
        String no = c.cardno == null ? "" : c.cardno.substring(Math.max(0, c.cardno.length() - 4));
        boolean inUse = payInfo.getBasicInfo() != null && payInfo.getBasicInfo().firstcard_bind == c;
        v.setText((c.bank_name == null ? "" : c.bank_name) + (CardUtils.isCreditCard(c) ? " 信用卡" : " 储蓄卡") + " 尾号" + no + (inUse ? " (当前)" : ""));
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }
}

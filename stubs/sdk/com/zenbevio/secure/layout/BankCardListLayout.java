// Stand-in for the payment SDK: the bank card list screen's content (the list of bound cards).
package com.zenbevio.secure.layout;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

public class BankCardListLayout extends LinearLayout {
    public BankCardListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        ListView list = new ListView(context);
        list.setId(ResIds.ViewIds.CARD_LIST);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}

/*
 * Shows the bound bank cards held in the PayInfo that PayInfoStore keeps for the activity's
 * payContext, and lets the user act on one. Tapping a row stores it in selectedItem and opens an
 * action dialog whose buttons depend on pay_product; the dialog listeners are built with this
 * activity. A phone number returned on request code 6 is written into the selected card, and on
 * back that card is merged into bindcards and RESULT_OK is set.
 */
package com.zenbevio.secure.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenbevio.secure.adapter.BankCardAdapter;
import com.zenbevio.secure.layout.BankCardListLayout;
import com.zenbevio.secure.layout.ResIds.StringIds;
import com.zenbevio.secure.layout.ResIds.ViewIds;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.util.AppUtils;
import com.zenbevio.secure.util.CardListUtils;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.PayInfoStore;
import com.zenbevio.secure.widget.dialog.BaseDialog;
import com.zenbevio.secure.widget.dialog.MessageDialog;

public class BankCardListActivity extends BaseActivity2 implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Kept so an earlier dialog can be dismissed before a new one is shown, and so both can be
     * closed in onPause.
     */
    BaseDialog removeCardDialog = null;
    BaseDialog signDialog = null;
    BasicInfo basicInfo;
    BankCardAdapter.CardItemHolder selectedItem;
    private PayInfo payInfo;
    private ListView cardListView;
    private BankCardAdapter cardAdapter;
    /**
     * Set only by onActivityResult; onBackPressed reports a result only when it is true.
     */
    private boolean phoneChanged = false;

    private void confirmRemoveCard(BankCard bankCard) {
        // Dismisses any earlier removal dialog first, so repeated requests do not stack two
        // confirmations.
        AppUtils.dismissDialog(removeCardDialog);
        removeCardDialog = MessageDialog.show(activity, StringIds.REMOVE_CARD_CONFIRM, null, null,
                new RemoveCardListener(this, bankCard), StringIds.UNBIND_TEXT);
    }

    private void unbindCard(BankCard bankCard) {
        // The second request parameter is "1" for a credit card and "0" otherwise, sent after the
        // card's agreement number.
        String item8 = CardUtils.isCreditCard(bankCard) ? "1" : "0";
        new UnbindCardRequest(this, activity, payInfo, StringIds.UNBIND_PROGRESS_TEXT, bankCard).request(new String[]{bankCard.agreementno, item8});
    }

    private void showCardActionDialog() {
        PayRequest payRequest = payInfo.getPayRequest();
        // Without a pay request no dialog opens, so the tap only changes selectedItem.
        if (payRequest == null) {
            return;
        }
        String pay_product = payRequest.pay_product;
        // Products "1", "6" and "7" get a sign-or-cancel dialog; every other product gets an
        // unbind-or-cancel dialog.
        if ("1".equals(pay_product) || "6".equals(pay_product) || "7".equals(pay_product)) {
            signDialog = MessageDialog.show(activity, StringIds.CARD_ACTION_TITLE, new SignConfirmListener(this), StringIds.SIGN_TEXT,
                    new SignCancelListener(this), StringIds.CANCEL_TEXT);
        } else {
            signDialog = MessageDialog.show(activity, StringIds.CARD_ACTION_TITLE, new UnbindConfirmListener(this), StringIds.UNBIND_TEXT,
                    new UnbindCancelListener(this), StringIds.CANCEL_TEXT);
        }
    }

    final void refreshCardList() {
        // basicInfo stays null when onCreate returned early, so this guard also keeps the method
        // away from the adapter, which was then never built.
        if (basicInfo != null && basicInfo.bindcards != null) {
            cardAdapter.setCards(basicInfo.bindcards);
        }
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only request code 6 with RESULT_OK and a non-null intent; the new phone number
        // is read from "intent_extra_phone_num".
        if (requestCode == 6 && Activity.RESULT_OK == resultCode && data != null) {
            String payCardPhone = data.getStringExtra("intent_extra_phone_num");
            // Relies on onItemClick having set selectedItem before the child screen was opened.
            selectedItem.card.bind_mob = payCardPhone;
            phoneChanged = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentLayout(new BankCardListLayout(activity));
        setTitleStyle(0);
        setTitleText(StringIds.CARD_LIST_TITLE);
        payInfo = PayInfoStore.get(activity.payContext);
        // Either missing object ends setup before the list and adapter are created, leaving an
        // empty screen.
        if (payInfo == null) {
            return;
        }
        basicInfo = payInfo.getBasicInfo();
        if (basicInfo == null) {
            return;
        }
        cardListView = (ListView) findView(ViewIds.CARD_LIST);
        cardAdapter = new BankCardAdapter(activity, payInfo);
        cardListView.setAdapter(cardAdapter);
        cardListView.setOnItemClickListener(this);
        refreshCardList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key unconsumed by this class.
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {
        // Closes both dialogs so neither outlives the paused screen.
        AppUtils.dismissDialog(removeCardDialog);
        AppUtils.dismissDialog(signDialog);
    }

    @Override
    public void onBackPressed() {
        if (phoneChanged && selectedItem != null && selectedItem.card != null) {
            // Writes the edited card back into the shared bind list and sets RESULT_OK with an
            // empty intent, so the caller learns of the change before the default back handling
            // runs.
            CardListUtils.updateCard(payInfo.getBasicInfo().bindcards, selectedItem.card);
            Intent data = new Intent();
            activity.setResult(Activity.RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedItem = cardAdapter.getCardItem(position);
        // Closes any open action dialog before building one for the newly tapped row.
        AppUtils.dismissDialog(signDialog);
        showCardActionDialog();
    }
}

/*
 * Connects an OrderPerfectInfoActivity to its layout. The constructor finds each required view
 * under a root view, casts it to the expected widget type and stores it in the activity's field.
 * It also wires finish_btn and return_work so that a tap on either calls the activity's single
 * onViewClicked method. The two clickable views are kept in this object so that unbind can later
 * clear their listeners. Construction must happen after the layout is inflated. unbind may run
 * only once, and after it every view field on the activity is null.
 */
package com.evmevik.driver.z_new_entry.activity.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevik.driver.widget.ClearEditText;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class OrderPerfectInfoActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private OrderPerfectInfoActivity target;

    /**
     * Kept only so that unbind can remove the listener, which holds a reference to the activity.
     */
    private View finishBtnClickView;

    private View returnWorkClickView;

    public OrderPerfectInfoActivity_ViewBinding(OrderPerfectInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set. If it is not, the first required lookup fails with an exception.
        this(target, target.getWindow().getDecorView());
    }

    public OrderPerfectInfoActivity_ViewBinding(final OrderPerfectInfoActivity target, View source) {

        this.target = target;

        // The toolbar id comes from the library R class imported above, while every other id is
        // read from the app's R class by its full name. Mixing them up finds no view and throws.
        // Each description string only feeds the error message when a view is absent or has the
        // wrong type.
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
        target.chepai = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.chepai, "field 'chepai'", TextView.class);
        target.carNum = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.car_num, "field 'carNum'", ClearEditText.class);

        target.chexing = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.chexing, "field 'chexing'", TextView.class);
        target.carType = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.car_type, "field 'carType'", ClearEditText.class);
        target.other = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.other, "field 'other'", TextView.class);
        target.otherDetail = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.other_detail, "field 'otherDetail'", EditText.class);
        target.otherTips = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.other_tips, "field 'otherTips'", TextView.class);
        // finish_btn is fetched untyped first, so the same View serves both the typed field cast
        // and the listener registration.
        View view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.finish_btn, "field 'finishBtn' and method 'onViewClicked'");
        target.finishBtn = Utils.castView(view, com.evmevik.driver.activity.R.id.finish_btn, "field 'finishBtn'", TextView.class);
        finishBtnClickView = view;
        // The debouncing listener ignores repeated taps that arrive before the main thread has
        // finished with the current one, so a rapid double tap reaches onViewClicked once. Both
        // buttons share that method, which must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.return_work, "field 'returnWork' and method 'onViewClicked'");
        target.returnWork = Utils.castView(view, com.evmevik.driver.activity.R.id.return_work, "field 'returnWork'", TextView.class);
        returnWorkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);

    }

    @Override
    public void unbind() {

        OrderPerfectInfoActivity target = this.target;
        // Reading the field into a local first lets the null check reject a second unbind with
        // IllegalStateException before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tbToolbar = null;

        target.chepai = null;
        target.carNum = null;
        target.chexing = null;
        target.carType = null;
        target.other = null;
        target.otherDetail = null;
        target.otherTips = null;
        target.finishBtn = null;
        target.returnWork = null;
        target.versionTv = null;

        // Removing the listeners matters because each anonymous listener captures the activity.
        // Left on the views, they would keep the activity reachable from the view tree.
        finishBtnClickView.setOnClickListener(null);
        finishBtnClickView = null;

        returnWorkClickView.setOnClickListener(null);
        returnWorkClickView = null;

    }

}

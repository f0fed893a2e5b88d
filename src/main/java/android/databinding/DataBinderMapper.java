/*
 * Maps layout ids and root-view tags to the three binding classes. DataBindingUtil either gets a
 * layout id or reads it from the root view's tag through getLayoutId. It then passes that id and
 * the inflated root to getDataBinder, which builds the matching binding. A layout id it does not
 * know gives null, and a tag it does not know gives 0.
 */
package android.databinding;

import android.view.View;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.activity.databinding.DialogNoticeBinding;
import com.evmevik.driver.activity.databinding.DialogSaveposterBinding;
import com.evmevik.driver.activity.databinding.ItemNoticeBinding;

/**
 * The app's data-binding mapper, which the data-binding compiler would generate: DataBindingUtil
 * asks it for the binding class of a layout. Written by hand for the three binding layouts.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each branch hands the inflated root to a binding constructor that looks its views up by
        // id.
        if (layoutId == R.layout.dialog_notice) {
            return new DialogNoticeBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_saveposter) {
            return new DialogSaveposterBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_notice) {
            return new ItemNoticeBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // Tags have the form layout/<name>_0, which is the tag carried by the root view of each
        // layout.
        if ("layout/dialog_notice_0".equals(tag)) {
            return R.layout.dialog_notice;
        } else if ("layout/dialog_saveposter_0".equals(tag)) {
            return R.layout.dialog_saveposter;
        } else if ("layout/item_notice_0".equals(tag)) {
            return R.layout.item_notice;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}

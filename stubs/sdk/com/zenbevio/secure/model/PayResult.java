// Stand-in for the payment SDK: a payment result (return code and message), passed between screens as a Parcelable.
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResult implements Parcelable {
    public static final String CODE_SUCCESS = "0000";
    /** Unpaid: the hex prefix "9" (flags 1001) shows the retry and done buttons on the result screen. */
    public static final String CODE_UNPAID = "90001";
    public final String ret_code;
    public final String ret_msg;

    public PayResult(String retCode, String retMsg) {
        ret_code = retCode;
        ret_msg = retMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ret_code);
        dest.writeString(ret_msg);
    }

    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel in) {
            return new PayResult(in.readString(), in.readString());
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };
}

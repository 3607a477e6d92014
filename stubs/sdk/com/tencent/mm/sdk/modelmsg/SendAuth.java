// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelmsg.SendAuth (that SDK is not served).
package com.tencent.mm.sdk.modelmsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp implements Parcelable {
        /** The error code: 0 ok, -2 cancelled, -4 denied. */
        public int errCode;
        public String code;
        public String state;

        private Resp(int errCode, String code, String state) {
            this.errCode = errCode;
            this.code = code;
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(errCode);
            dest.writeString(code);
            dest.writeString(state);
        }

        public static final Parcelable.Creator<Resp> CREATOR = new Parcelable.Creator<Resp>() {
            @Override
            public Resp createFromParcel(Parcel in) {
                return new Resp(in.readInt(), in.readString(), in.readString());
            }

            @Override
            public Resp[] newArray(int size) {
                return new Resp[size];
            }
        };
    }
}

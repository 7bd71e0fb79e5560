/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob.chat): a file message's content, where the
 * file is kept on the server (remote url, share secret) and where it goes on the device.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only createFromParcel fills localUrl, remoteUrl and secret; Easemob's body also has a file name,
 * which is neither kept nor parceled here.
 */
public class FileMessageBody extends MessageBody implements Parcelable {

    String localUrl;
    String remoteUrl;
    String secret;

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localUrl);
        dest.writeString(remoteUrl);
        dest.writeString(secret);
    }

    public static final Creator<FileMessageBody> CREATOR = new Creator<FileMessageBody>() {
        @Override
        public FileMessageBody createFromParcel(Parcel in) {
            FileMessageBody body = new FileMessageBody();
            body.localUrl = in.readString();
            body.remoteUrl = in.readString();
            body.secret = in.readString();
            return body;
        }

        @Override
        public FileMessageBody[] newArray(int size) {
            return new FileMessageBody[size];
        }
    };
}

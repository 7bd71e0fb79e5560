/*
 * Describes one image entry, a type code with an optional local Uri and a path, and carries it
 * between Android components as a Parcelable. writeToParcel and the private Parcel constructor
 * must handle the fields in the same order. CREATOR rebuilds instances through that constructor.
 */
package com.calderex.order.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageSourceBean implements Parcelable {
    private int type;//类型：真实图片路径，真实上传路径，添加图片按钮路径
    private Uri uri;//真实本地路径
    private String path;//真实上传路径，或者是本地资源路径

    public ImageSourceBean(){}

    public ImageSourceBean(int type, Uri uri, String path) {
        this.type = type;
        this.uri = uri;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;

    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // A null uri prints an empty uri line instead of calling getPath, which would throw
        // NullPointerException.
        if (uri==null){
            return "type:"+type+"\npath:"+path+"\nuri:";
        }else {
            return "type:" + type + "\npath:" + path + "\nuri:" + uri.getPath();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order type, uri, path must match the reads in the Parcel constructor; swapping
        // two writes would misread every later value.
        dest.writeInt(type);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
    }

    public static final Creator<ImageSourceBean> CREATOR = new Creator<ImageSourceBean>() {
        public ImageSourceBean createFromParcel(Parcel source) {
            return new ImageSourceBean(source);
        }
        public ImageSourceBean[] newArray(int size) {
            return new ImageSourceBean[size];
        }
    };

    private ImageSourceBean(Parcel in) {
        type = in.readInt();
        // Uri's class loader is passed so that readParcelable can rebuild the Uri object.
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
    }
}

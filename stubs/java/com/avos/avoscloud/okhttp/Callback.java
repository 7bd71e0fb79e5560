/*
 * Stand-in for the OkHttp 2 copy that LeanCloud's SDK carries as com.avos.avoscloud.okhttp (not
 * served): the same callback as the served com.squareup.okhttp.Callback, over this package's
 * Request and Response.
 */
package com.avos.avoscloud.okhttp;

import java.io.IOException;

public interface Callback {
    void onFailure(Request request, IOException e);

    void onResponse(Response response) throws IOException;
}

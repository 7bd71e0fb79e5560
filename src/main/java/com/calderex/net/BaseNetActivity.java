package com.calderex.net;

/**
 * The screens' base class: the request, dialog, back-key and login handling of
 * BaseNetAutoSizeActivity under the name the screens use.
 */
public class BaseNetActivity extends BaseNetAutoSizeActivity {
}

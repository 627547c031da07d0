package com.telmeno.core.adcore.web;

/** The SDK's web page of style 1; the jump that opens it turns two of the page's options off in its extras. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}

// Stand-in for the EaseUI 2 constants class; the project's Constant extends it and reads none of
// its own keys from it.
package com.easemob.easeui;

public class EaseConstant {
}

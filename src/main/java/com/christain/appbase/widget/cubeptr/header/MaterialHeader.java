package com.christain.appbase.widget.cubeptr.header;

import android.content.Context;

/**
 * Material spinner header; a View and a PtrUIHandler (ultra-ptr's MaterialHeader draws it and
 * follows the pull through setPtrFrameLayout/addPtrUIHandler).
 */
public class MaterialHeader extends in.srain.cube.views.ptr.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}

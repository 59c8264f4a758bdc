/*
 * Picks one fragment from the int extra "fragment", passes it the intent's whole extras bundle as
 * arguments, and adds it to the container given by getContainerId.
 */
package com.zentario.mobile.view.web;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.litesuits.android.log.Log;

/*
* 备注：用于打开任务或事件新建的界面，或审批界面
*
* */
public class NewTaskOrEventActivity extends BaseFragmentActivity {


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        Fragment fragment= null;
        // Only the value 2 picks ShenPiWebFragment. A missing extra defaults to 1, so any other
        // value opens NewTaskWebFragment.
        if (getIntent().getIntExtra("fragment",1) == 2 ){// 跳转至审批
            fragment = new ShenPiWebFragment();
        }else {
            fragment = new NewTaskWebFragment();
            Log.d("tiaozhuan","跳转到了WebFragment");
        }
        // When the intent carries no extras, getExtras returns null and the fragment gets no
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
    }

    public String setParam() {
        return "CC";
    }

}

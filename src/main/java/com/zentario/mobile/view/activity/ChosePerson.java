/*
 * Turns the inherited contact list into a single-person picker. Tapping a row sends that contact's
 * name and id back to the caller in a RESULT_OK intent and closes the screen. init runs the parent
 * setup first, because it then uses the inherited adapter, sortListView and headerbar. It then
 * sets up the title bar and a right-side sliding menu, which opens only from the right title-bar
 * button.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AtNewContaxtAdapter;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 描    述：选择审批人
 */
public class ChosePerson extends AtContaxtActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener{

  private SlidingMenu menu_R
          ;
  @Override
  public void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    setCheckGone();

    // The click position is shifted down by one before the adapter lookup, so tapping list row 3
    // reads adapter item 2.
    sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AtNewContaxtAdapter contactAdapter = adapter;
        String name = contactAdapter.getItem(position - 1).getName();
        String userid = adapter.getItem(position - 1).getId();
        Intent intent = new Intent();
        intent.putExtra("name",name);
        intent.putExtra("userId",userid);
        // The caller reads the choice from the "name" and "userId" extras; finish() then returns
        // control to it.
        setResult(RESULT_OK, intent);
        finish();
      }
    });
    headerbar.setOnTitleBarClickListener(this);
    headerbar.setRightText("");
    headerbar.setmLeftText("");
    headerbar.setLeftImageVisi();//设置返回箭头显示
    headerbar.setTitle(getResources().getString(R.string.xuanzeshenpiren));
    headerbar.setRightUnClick(getResources().getDrawable(R.drawable.title_bar_lingdang), true);
    headerbar.setLeftImageResource(R.drawable.title_bar_back);
    headerbar.setRightImageGone();
    initMenu();
  }
  private void initMenu() {
    menu_R = new SlidingMenu(this);
    menu_R.setMode(SlidingMenu.RIGHT);
    // TOUCHMODE_NONE stops swipes from opening the menu, so onClickRight is the only way it opens,
    // and it needs initMenu to have run.
    menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

    menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
    menu_R.setOffsetFadeDegree(0.4f);
    menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

    View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
    menu_R.setMenu(view);
  }

  @Override
  public void onClickRight(View mRightView) {
    menu_R.showMenu();
    // Each opening swaps a fresh MenuRightFragment into id_Right_menu_frame.
    MenuRightFragment.clearMessage();
    MenuRightFragment rightmenue = new MenuRightFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightmenue).commit();

  }

  @Override
  public void onClickLeft(View mLeftView) {
    super.onClickLeft(mLeftView);
  }
  private void setCheckGone() {
    adapter.CheckGone(true);

  }
}

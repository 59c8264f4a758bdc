/*
 * Looks up twelve views of the new-features screen by id and casts each into the matching activity
 * field: nine clickable rows, the title bar and two message-count text views. No listeners are set
 * here; the activity adds its own click listeners after binding, so bind must run before init
 * touches these fields.
 */
package com.zentario.mobile.view.activity;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

@SuppressWarnings("CanBeFinal")
public class NewFunctionActivity$$ViewBinder<T extends NewFunctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.function970 = finder.castView(finder.findRequiredView(source, R.id.function970, "field 'function970'"), R.id.function970, "field 'function970'");
    target.function950 = finder.castView(finder.findRequiredView(source, R.id.function950, "field 'function950'"), R.id.function950, "field 'function950'");
    target.function930 = finder.castView(finder.findRequiredView(source, R.id.function930, "field 'function930'"), R.id.function930, "field 'function930'");
    target.function920 = finder.castView(finder.findRequiredView(source, R.id.function920, "field 'function920'"), R.id.function920, "field 'function920'");
    target.function900 = finder.castView(finder.findRequiredView(source, R.id.function900, "field 'function900'"), R.id.function900, "field 'function900'");
    target.function880 = finder.castView(finder.findRequiredView(source, R.id.function880, "field 'function880'"), R.id.function880, "field 'function880'");
    target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    // These two message-count views are bound here, but the activity's badge logic goes through
    // the title bar's own setters.
    target.message_num_tz = finder.castView(finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_99 = finder.castView(finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'");
    target.functionsixone = finder.castView(finder.findRequiredView(source, R.id.functionsixone, "field 'functionsixone'"), R.id.functionsixone, "field 'functionsixone'");
    target.functionfour = finder.castView(finder.findRequiredView(source, R.id.functionfour, "field 'functionfour'"), R.id.functionfour, "field 'functionfour'");
    target.function870 = finder.castView(finder.findRequiredView(source, R.id.function870, "field 'function870'"), R.id.function870, "field 'function870'");
  }

  @Override
  public void unbind(T target) {
    target.function970 = null;
    target.function950 = null;
    target.function930 = null;
    target.function920 = null;
    target.function900 = null;
    target.function880 = null;
    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.functionsixone = null;
    target.functionfour = null;
    target.function870 = null;
  }
}

/*
 * Shows a bottom-anchored, full-width cart sheet. Its rows come from the "data" Serializable
 * argument, and every price is prefixed by the "currency" argument. onViewCreated binds the views
 * and installs CartAdapter over shopCartList. In each row, the quantity buttons only edit the
 * count text; a TextWatcher then writes that count back into the shared list, and notifyShopCart
 * recomputes the badge and the total after each such change or deletion. The same list, edited in
 * place, is passed to ShopCartInterface.onDialogDismiss when the dialog closes. The confirm button
 * dismisses the dialog and then calls onConfirm.
 */
package com.zentario.mobile.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.util.StringUtil;

import java.util.ArrayList;
import java.util.Objects;

public class ShoppingCartDialog extends DialogFragment {
    private RecyclerView recyclerView;
    private TextView shopNum, shopPrice;
    private View emptyLayout, shopConfirm, emptyChoose;
    private ShopCartInterface shopCartInterface;
    /**
     * Shared by notifyShopCart, CartAdapter and onDismiss. It starts empty, so the footer shows
     * the empty state when no "data" argument is given; otherwise it is replaced by the list read
     * from the arguments.
     */
    private ArrayList<ProductBean.Data> shopCartList = new ArrayList<>();
    private String currency;

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // Zeroing the decor view's padding lets the content reach the screen edges, and with
        // gravity BOTTOM and MATCH_PARENT width the sheet spans the full width. requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shopping_cart, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cart_close).setOnClickListener(v -> dismissAllowingStateLoss());
        recyclerView = view.findViewById(R.id.cart_recycler);
        shopNum = view.findViewById(R.id.shop_num);
        shopPrice = view.findViewById(R.id.shop_price);
        emptyLayout = view.findViewById(R.id.empty_layout);
        shopConfirm = view.findViewById(R.id.shop_confirm);
        emptyChoose = view.findViewById(R.id.empty_choose);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // With no arguments, or a null "data" entry, no adapter is attached and the notifyShopCart
        // call below shows the empty layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.currency = bundle.getString("currency");
            ArrayList<ProductBean.Data> data = (ArrayList<ProductBean.Data>) bundle.getSerializable("data");
            if (data != null) {
                shopCartList = data;
                CartAdapter cartAdapter = new CartAdapter();
                recyclerView.setAdapter(cartAdapter);
            }
        }
        shopConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (shopCartInterface != null) {
                shopCartInterface.onConfirm();
            }
        });
        emptyChoose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        // Runs once here so the badge, total and empty/list visibility match the initial list;
        // later runs come from the row watcher and from deletions.
        notifyShopCart();
    }

    /**
     * Recomputes the footer from shopCartList. The badge counts rows, not quantities: rows with
     * counts 3 and 1 show "2".
     */
    private void notifyShopCart() {
        if (shopCartList.isEmpty()) {
            shopNum.setText("0");
            shopNum.setVisibility(View.GONE);
            shopPrice.setText(String.format("%s 0.00", currency));
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            shopNum.setVisibility(View.VISIBLE);
            // Each price is multiplied by its count, and rows with an empty price are skipped:
            // "12.50"×2 plus "3"×1 gives 28.0 before StringUtil.formatPrice formats it.
            double sum = 0;
            for (ProductBean.Data data : shopCartList) {
                if (!TextUtils.isEmpty(data.price)) {
                    sum += (Double.parseDouble(data.price) * data.count);
                }
            }
            shopNum.setText(String.valueOf(shopCartList.size()));
            shopPrice.setText(String.format("%s %s", currency, StringUtil.formatPrice(String.valueOf(sum))));
        }

    }

    /**
     * Runs when the dialog is dismissed by any of its buttons or by an outside touch. It hands
     * back the list with the edited counts and without the removed rows.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shopCartInterface != null) {
            shopCartInterface.onDialogDismiss(shopCartList);
        }
    }

    public void setShopCartInterface(ShopCartInterface shopCartInterface) {
        this.shopCartInterface = shopCartInterface;
    }

    /**
     * Host callbacks; onDialogDismiss receives the list object that the adapter edited.
     */
    public interface ShopCartInterface {
        void onConfirm();

        void onDialogDismiss(ArrayList<ProductBean.Data> shopCartList);
    }

    /**
     * Caches a row's views plus the TextWatcher currently attached to num, so a recycled holder
     * can remove that watcher before it is bound to new data.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, productId, productSpec, productPrice, num;
        View delete, btnCut, btnAdd;
        TextWatcher numWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            productId = itemView.findViewById(R.id.product_id);
            productSpec = itemView.findViewById(R.id.product_spec);
            productPrice = itemView.findViewById(R.id.product_price);
            num = itemView.findViewById(R.id.num);
            delete = itemView.findViewById(R.id.delete);
            btnCut = itemView.findViewById(R.id.btn_cut);
            btnAdd = itemView.findViewById(R.id.btn_add);
        }
    }

    /**
     * context is captured in onCreateViewHolder and used by onBindViewHolder for the icon and its
     * size. A holder is always created before it is bound, so context is set by then.
     */
    private class CartAdapter extends RecyclerView.Adapter<ViewHolder> {
        private Context context;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_item, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ProductBean.Data data = shopCartList.get(position);
            // The trailing space is the character the ImageSpan below draws over, placing the icon
            // after the name.
            SpannableString spanString = new SpannableString(data.name + " ");
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shopping_cart_icon);
            drawable.setBounds(0, 0, DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15));
            // The cart icon is used only when recordtype equals this constant. Otherwise a
            // ColorDrawable with no bounds set (0×0) is used, so getSize returns width 0 and
            // nothing visible is added.
            ImageSpan imageSpan = new ImageSpan(!"202204compositepdt01".equals(data.recordtype) ? new ColorDrawable(Color.WHITE) : drawable, "", ImageSpan.ALIGN_BASELINE) {
                @Override
                public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                    Drawable d = getDrawable();
                    Rect rect = d.getBounds();
                    //drawable 的高
                    float drHeight = rect.height();
                    Paint.FontMetrics fmPaint = paint.getFontMetrics();
                    if (fm != null) {
                        fm.ascent = fm.top = (int) ((fmPaint.descent + fmPaint.ascent) / 2 - drHeight / 2);
                        fm.descent = fm.bottom = (int) (drHeight + fm.ascent);
                    }
                    return rect.right;
                }

                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                    Drawable drawable = getDrawable();
                    int transX;
                    canvas.save();
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    float fontHeight = fm.descent + fm.ascent;
                    //图像高度
                    float dH = drawable.getBounds().height();
                    //居中对齐的 y 坐标
                    float newY = y + fontHeight / 2 - dH / 2;
                    transX = (bottom - top) / 2;
                    canvas.translate(x + transX, newY);
                    drawable.draw(canvas);
                    canvas.restore();
                }
            };
            // SPAN_INCLUSIVE_EXCLUSIVE over the last character, which is the appended space.
            spanString.setSpan(imageSpan, spanString.length() - 1, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.title.setText(spanString);
            holder.title.setMovementMethod(LinkMovementMethod.getInstance());
            holder.productId.setText(String.format("%s：%s", getString(R.string.product_code), TextUtils.isEmpty(data.productcode) ? getString(R.string.wudata) : data.productcode));
            holder.productSpec.setText(String.format("%s：%s", getString(R.string.product_specifications), TextUtils.isEmpty(data.productspecification) ? getString(R.string.wudata) : data.productspecification));
            holder.productPrice.setText(String.format("%s %s", currency, StringUtil.formatPrice(data.price)));
            // getAdapterPosition is read at click time rather than at bind time, so the index
            // reflects earlier removals. data is the object bound here, and it is what
            // deleteConfirm removes.
            holder.delete.setOnClickListener(v -> {
                deleteConfirm(holder.getAdapterPosition(), data);
            });
            // At a count of 1 or less, minus asks to delete the row instead of reaching 0.
            // Otherwise both buttons only set the text, and the watcher below parses it.
            holder.btnCut.setOnClickListener(v -> {
                if (data.count <= 1) {
                    deleteConfirm(holder.getAdapterPosition(), data);
                } else {
                    holder.num.setText(String.valueOf(data.count - 1));
                }
            });
            holder.btnAdd.setOnClickListener(v -> {
                holder.num.setText(String.valueOf(data.count + 1));
            });
            // Holders are recycled, so the watcher from a previous bind, which holds an old data
            // object, must be removed first. Otherwise one text change would update two items.
            if (holder.numWatcher != null) {
                holder.num.removeTextChangedListener(holder.numWatcher);
            }
            holder.numWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A leading "0" becomes "1", so "0" becomes "1" and "05" becomes "15". The
                    // replace re-enters this method, which then finds no leading zero and goes on.
                    if (s.toString().startsWith("0")) {
                        s.replace(0, 1, "1");
                    }
                    // Empty text is ignored, which keeps the old count. The parsed count goes into
                    // data and into the list entry at the holder's current position, and then the
                    // footer is recomputed.
                    if (!TextUtils.isEmpty(holder.num.getText())) {
                        data.count = Long.parseLong(holder.num.getText().toString());
                        ProductBean.Data data1 = shopCartList.get(holder.getAdapterPosition());
                        if (data1 != null) {
                            data1.count = data.count;
                        }
                        notifyShopCart();
                    }
                }
            };
            holder.num.addTextChangedListener(holder.numWatcher);
            // Setting the text after the watcher is attached fires it, so every bind also reruns
            // notifyShopCart with this row's count.
            holder.num.setText(String.valueOf(data.count));
        }

        @Override
        public int getItemCount() {
            return shopCartList.size();
        }

        /**
         * Opens a confirmation dialog; only its right button removes the row.
         */
        private void deleteConfirm(int position, ProductBean.Data data) {
            // 启动一个dialog，询问用户是否删除
            final BackTrueDialog backTrueDialog = new BackTrueDialog(getContext(), R.style.DialogLoadingTheme);
            backTrueDialog.show();
            backTrueDialog.setTextTitle(getString(R.string.confirm_delete_product));
            backTrueDialog.SetTureText(getString(R.string.queding));
            backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    // ArrayList.remove(Object) removes the first entry equal to data. The range
                    // notify then rebinds the rows after it so their positions update: deleting
                    // position 1 of 5 leaves 4 rows and rebinds positions 1 to 3.
                    shopCartList.remove(data);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, shopCartList.size() - position);
                    notifyShopCart();
                    backTrueDialog.dismiss();
                }

                @Override
                public void leftBt() {
                    backTrueDialog.dismiss();
                }
            });
        }
    }
}

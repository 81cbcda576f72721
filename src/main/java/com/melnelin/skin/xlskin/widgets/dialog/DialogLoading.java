/*
 * Shows a centered, translucent loading dialog with an icon and a message, and hides it on
 * request. Each show overload stores the context, hide mode, icon and message through setDialog
 * and then calls showPoptDialog. That method builds a new Dialog when the context has changed, and
 * otherwise dismisses the existing one and shows it again. The Dialog, its views and the settings
 * live in fields shared by every call, so one instance drives one dialog at a time.
 */
package com.melnelin.skin.xlskin.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.utils.DensityUtil;

public class DialogLoading {
    /*** dialog的上下文 */
    private Context mcontext;
    /*** 弹出框对象 */
    private Dialog dialog_pop;
    /*** 布局文件对象 */
    private ImageView iv_pop_icon;
    private TextView tv_pop_tip;
    /*** 弹出框的显示信息 */
    private String str_msg ="";
    /**传入对象是不是同一个 */
    private boolean bl_same =true;
    /**该对话框是否消失 0：点击外部或返回键均可隐藏，1：点击外部不隐藏，2：点击外部和返回键、Home键均不隐藏*/
    private int tHide=0;
    /**默认的：加载资源文件ID*/
    private final int LOGO_LOADING =R.drawable.dialog_loading;
    private final int LOADING_STRING =R.string.waiting;
    /**加载资源文件ID*/
    private int dialog_logo =R.drawable.dialog_loading;
    public DialogLoading(Context mcontext) {
        this.mcontext = mcontext;
        tHide = 0;
        dialog_pop = null;
        this.dialog_logo = LOGO_LOADING;
    }
    /**
     * The show overloads overwrite all four values through setDialog, so these only take effect
     * when showPoptDialog is called directly.
     */
    public DialogLoading(Context mcontext,int tHide,int dialog_logo,String str_msg) {
        this.mcontext = mcontext;
        this.tHide = tHide;
        this.dialog_pop = null;

        this.dialog_logo = dialog_logo;
        this.str_msg = str_msg;
    }
    /**
     * The contexts are compared by reference before the stored one is replaced, and bl_same tells
     * showPoptDialog whether the existing Dialog, built on the old context, can be reused.
     */
    private void setDialog(Context mcontext,int tHide,int dialog_logo,String str_msg){
        if(mcontext == this.mcontext){
            bl_same = true;
        }else {
            bl_same = false;
        }
        this.mcontext = mcontext;
        this.tHide = tHide;
        this.str_msg = str_msg;
        this.dialog_logo = dialog_logo;
    }
    public void hide() {
        if (dialog_pop != null && dialog_pop.isShowing()) {
            try {
                dialog_pop.dismiss();
            } catch (Exception e) {

            }
        }
    }
    public boolean isShowing(){
        return dialog_pop!=null && dialog_pop.isShowing();
    }
    public void show(Context context) {
        if(context!=null){
            setDialog(context, 0,LOGO_LOADING,context.getString(LOADING_STRING));
            showPoptDialog();
        }

    }
    public void show(Context context,int hide){
        if(context!=null){
            setDialog(context, hide, LOGO_LOADING, context.getString(LOADING_STRING));
            showPoptDialog();
        }

    }
    /**
     * There is no null check here: a null context is stored, and showPoptDialog then returns
     * without showing anything.
     */
    public void show(Context context,int hide,int logo,String msg){
        setDialog(context, hide, logo, msg);
        showPoptDialog();
    }
    public void show(Context context,int hide,String msg){
        setDialog(context, hide, LOGO_LOADING, msg);
        showPoptDialog();
    }
    public void showPoptDialog() {
        try{
            // With the same context and an existing dialog, the dialog is dismissed and its views
            // are reused, then shown again below with the new icon, text and flags.
            if (dialog_pop != null && bl_same) {
                dialog_pop.dismiss();
            } else {
                if(mcontext==null){
                    return;
                }
                // A dialog still showing from another context is closed before it is replaced.
                hide();
                dialog_pop = new Dialog(mcontext, R.style.TranslucentDialog);
                dialog_pop.setContentView(R.layout.dialog_loading);
                dialog_pop.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog_pop.getWindow().setGravity(Gravity.CENTER);

                dialog_pop.getWindow().setGravity(Gravity.CENTER);
                // An alpha of 153 out of 255 leaves the panel about 60 percent opaque.
                dialog_pop.findViewById(R.id.ll_pop_layout).getBackground().setAlpha(153);
                iv_pop_icon= (ImageView) dialog_pop.findViewById(R.id.tv_dialog_pop_icon);
                tv_pop_tip= (TextView) dialog_pop.findViewById(R.id.tv_dialog_pop_msg);
            }
            //设置图标
            iv_pop_icon.setBackgroundResource(dialog_logo);
            //设置text文字
            tv_pop_tip.setText(str_msg);

            //设置width大小
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // Unspecified specs give the text view its natural width for the message, with no
            // limit from a parent.
            tv_pop_tip.measure(w, h);
            int width =tv_pop_tip.getMeasuredWidth();

            WindowManager.LayoutParams attribs = dialog_pop.getWindow().getAttributes();
            int screen_width = DensityUtil.getScreenWidth(mcontext);

            // The window takes the measured text width but is capped at the screen width: text
            // measuring 900 on a 720-wide screen gives 720, and text measuring 300 gives 300.
            attribs.width =width<=screen_width?width :screen_width;
            // Only the default loading drawable spins; a custom logo id is shown still.
            if(dialog_logo==LOGO_LOADING){//加载
                Animation animation= AnimationUtils.loadAnimation(mcontext, R.anim.loading_more_anim);
                iv_pop_icon.startAnimation(animation);
            }
            dialog_pop.getWindow().setAttributes(attribs);
            //设置点击屏幕外部不起作用
            if(tHide!=0){
                dialog_pop.setCanceledOnTouchOutside(false);
                if(tHide==2){//屏蔽返回键和Home键
                    dialog_pop.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog,
                                             int keyCode, KeyEvent event) {
                            // Returning true consumes HOME and BACK, while any other key returns
                            // false and is handled normally.
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_HOME:
                                case KeyEvent.KEYCODE_BACK:
                                    return true;
                            }
                            return false;
                        }
                    });
                }
            }else{
                // This clears a listener left by an earlier mode 2 call on a reused dialog, so
                // BACK is no longer consumed.
                dialog_pop.setOnKeyListener(null);
            }
            dialog_pop.show();

        }catch(Exception e){

        }
    }
}

/*
 * Binds the fragment's views and clicks. The constructor looks up each view by id in the given
 * root and stores it in the target's field. It also gives six of those views a click listener and
 * keeps the six in fields of its own. unbind clears the target's fields, detaches the listeners
 * and drops the target. Binding is done once the fragment's view exists and undone once when that
 * view goes away; a second unbind throws. Each of the six listener classes is built with this
 * binding and the target.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.widgets.CircleTextImageView;
import com.melnelin.skin.xlskin.widgets.MyListView;
import com.melnelin.skin.xlskin.widgets.faimageview.FAImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class BluetoothFragment_ViewBinding<T extends BluetoothFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as its already-cleared marker.
     */
    protected T target;

    /**
     * The six clickable views are kept here rather than read back from target, so unbind can still
     * detach their listeners after it has nulled the target's fields.
     */
    private View viewTextCity;

    private View viewCircleText;

    private View viewLayoutTp;

    private View viewLayoutUv;

    private View viewLayoutHum;

    private View viewMoveLayout;

    public BluetoothFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for each clickable view: it is found once, cast into the target field,
        // remembered in this binding and given its listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent from source or the view has another type. A layout missing any of these ids
        // therefore fails at binding time, not later with a null.
        target.imgview = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'imgview'", ImageView.class);
        target.mainImgToright = Utils.findRequiredViewAsType(source, R.id.main_img_toright, "field 'mainImgToright'", ImageView.class);
        // findRequiredView and castView split the lookup in two, so the same uncast View can also
        // be kept in viewTextCity and given a listener. The text names both the field and onClick,
        // for the error message.
        view = Utils.findRequiredView(source, R.id.text_city, "field 'textCity' and method 'onClick'");
        target.textCity = Utils.castView(view, R.id.text_city, "field 'textCity'", TextView.class);
        viewTextCity = view;
        view.setOnClickListener(new CityClickListener(this, target));
        target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", AutoLinearLayout.class);
        target.textBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'textBottom'", TextView.class);
        target.textTemp = Utils.findRequiredViewAsType(source, R.id.text_temp, "field 'textTemp'", TextView.class);
        target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
        target.textData = Utils.findRequiredViewAsType(source, R.id.text_data, "field 'textData'", TextView.class);
        target.textDataTips = Utils.findRequiredViewAsType(source, R.id.text_data_tips, "field 'textDataTips'", TextView.class);
        target.textTp = Utils.findRequiredViewAsType(source, R.id.text_tp, "field 'textTp'", TextView.class);
        target.textHum = Utils.findRequiredViewAsType(source, R.id.text_hum, "field 'textHum'", TextView.class);
        target.textUv = Utils.findRequiredViewAsType(source, R.id.text_uv, "field 'textUv'", TextView.class);
        // Several field names differ from their ids, such as mFaimageView from faimageview,
        // rotatingAnim from rotating_img and weatherBg from layoutWeatherbg, so search by id when
        // tracing a layout view.
        target.mFaimageView = Utils.findRequiredViewAsType(source, R.id.faimageview, "field 'mFaimageView'", FAImageView.class);
        target.imagWeather = Utils.findRequiredViewAsType(source, R.id.imag_weather, "field 'imagWeather'", ImageView.class);
        target.rotatingAnim = Utils.findRequiredViewAsType(source, R.id.rotating_img, "field 'rotatingAnim'", ImageView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
        target.imgColorBg = Utils.findRequiredViewAsType(source, R.id.img_color_bg, "field 'imgColorBg'", ImageView.class);
        target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageView.class);
        target.weatherBg = Utils.findRequiredViewAsType(source, R.id.layoutWeatherbg, "field 'weatherBg'", AutoRelativeLayout.class);
        target.textTerms = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'textTerms'", TextView.class);
        // The circle view, layout_tp, layout_uv, layout_hum and move_layout go through the same
        // four steps as text_city, each with its own listener class.
        view = Utils.findRequiredView(source, R.id.mCircleTextImageView, "field 'mCircleTextImageView' and method 'onClick'");
        target.mCircleTextImageView = Utils.castView(view, R.id.mCircleTextImageView, "field 'mCircleTextImageView'", CircleTextImageView.class);
        viewCircleText = view;
        view.setOnClickListener(new SkinValueClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_tp, "field 'layoutTp' and method 'onClick'");
        target.layoutTp = Utils.castView(view, R.id.layout_tp, "field 'layoutTp'", AutoLinearLayout.class);
        viewLayoutTp = view;
        view.setOnClickListener(new TemperatureClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_uv, "field 'layoutUv' and method 'onClick'");
        target.layoutUv = Utils.castView(view, R.id.layout_uv, "field 'layoutUv'", AutoLinearLayout.class);
        viewLayoutUv = view;
        view.setOnClickListener(new UvClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_hum, "field 'layoutHum' and method 'onClick'");
        target.layoutHum = Utils.castView(view, R.id.layout_hum, "field 'layoutHum'", AutoLinearLayout.class);
        viewLayoutHum = view;
        view.setOnClickListener(new HumidityClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.move_layout, "field 'moveLayout' and method 'onClick'");
        target.moveLayout = Utils.castView(view, R.id.move_layout, "field 'moveLayout'", AutoLinearLayout.class);
        viewMoveLayout = view;
        view.setOnClickListener(new MoveLayoutClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the fragment outlive its views without holding on to them.
        target.imgview = null;
        target.mainImgToright = null;
        target.textCity = null;
        target.layoutTips = null;
        target.textBottom = null;
        target.textTemp = null;
        target.textTop = null;
        target.textData = null;
        target.textDataTips = null;
        target.textTp = null;
        target.textHum = null;
        target.textUv = null;
        target.mFaimageView = null;
        target.imagWeather = null;
        target.rotatingAnim = null;
        target.listview = null;
        target.imgColorBg = null;
        target.imgSrc = null;
        target.weatherBg = null;
        target.textTerms = null;
        target.mCircleTextImageView = null;
        target.layoutTp = null;
        target.layoutUv = null;
        target.layoutHum = null;
        target.moveLayout = null;

        // Listeners are removed before the saved views are dropped, so the views stop referencing
        // listeners built with this binding and the target.
        viewTextCity.setOnClickListener(null);
        viewTextCity = null;
        viewCircleText.setOnClickListener(null);
        viewCircleText = null;
        viewLayoutTp.setOnClickListener(null);
        viewLayoutTp = null;
        viewLayoutUv.setOnClickListener(null);
        viewLayoutUv = null;
        viewLayoutHum.setOnClickListener(null);
        viewLayoutHum = null;
        viewMoveLayout.setOnClickListener(null);
        viewMoveLayout = null;

        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}

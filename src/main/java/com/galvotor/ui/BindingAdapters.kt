/*
 * Data binding adapters that turn custom layout attributes into view calls. They parse color
 * strings, set text and hints from the value that UIUtils.getConfig(view).t returns for a key,
 * load images with Picasso behind a placeholder drawable, and map a boolean to visibility. Data
 * binding picks the overload from the view type and the attribute names.
 */
package com.galvotor.ui

import android.databinding.BindingAdapter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.galvotor.util.UIUtils

/**
 * Various utilities to simplify manipulating Android UI via data binding.
 */
@BindingAdapter("app:textColor")
fun setTextColor(view: TextView, color: String?) {
    // A null color leaves the current text color unchanged, while a non-null string that
    // Color.parseColor cannot read throws IllegalArgumentException.
    if (color != null) view.setTextColor(Color.parseColor(color))
}

/**
 * Same null handling and parsing as the TextView overload, matched when the bound view is a
 * Button.
 */
@BindingAdapter("app:textColor")
fun setTextColor(view: Button, color: String?) {
    if (color != null) view.setTextColor(Color.parseColor(color))
}

@BindingAdapter("i18nKey")
fun setI18nValue(view: Button, i18nKey: String) {
    // The key passes to t unchanged, and whatever t returns becomes the button text.
    view.text = UIUtils.getConfig(view).t(i18nKey)
}

@BindingAdapter("i18nKey")
fun setI18nValue(view: TextView, i18nKey: String) {
    view.text = UIUtils.getConfig(view).t(i18nKey)
}

@BindingAdapter("hintI18nKey")
fun setI18nValue(view: TextInputLayout, i18nKey: String) {
    // Sets the floating hint on the TextInputLayout rather than text on a child view.
    view.hint = UIUtils.getConfig(view).t(i18nKey)
}

@BindingAdapter("iconUriTemplate", "iconSize", "placeholder")
fun loadImage(view: ImageView, uriTemplate: String?, iconSize: String, placeholder: Drawable) {
    // Every "{icon_type}" in the template is replaced with iconSize, so "/icons/{icon_type}.png"
    // with size "small" becomes "/icons/small.png". A null template gives a null url, and Picasso
    // then shows only the placeholder.
    val url = uriTemplate?.replace("{icon_type}", iconSize)
    Picasso.with(view.context).load(url).placeholder(placeholder).into(view)
}

@BindingAdapter("android:src")
fun setImageViewResource(view: ImageView, resId: Int) {
    view.setImageResource(resId)
}

@BindingAdapter("android:visibility")
fun setVisibility(view: View, value: Boolean) {
    // False maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space.
    view.visibility = if (value) View.VISIBLE else View.GONE
}

@BindingAdapter("imageUrl", "placeholder")
fun loadImage(view: ImageView, url: String?, placeholder: Drawable) {
    // Same Picasso call as the templated overload, with the url used exactly as given.
    Picasso.with(view.context).load(url).placeholder(placeholder).into(view)
}

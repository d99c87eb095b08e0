/*
 * Inflates the item_simultaneous_translate layout and binds two labelled sections, each with a
 * RelativeLayout container, a title text and a content text, under a RelativeLayout root. Both
 * inflate overloads end in bind, which looks up the six children in a fixed order. bind builds the
 * binding only when all six are found and otherwise throws with the first missing id's name.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * Each public field is non-null once constructed, because the private constructor is reached only
 * after every lookup in bind succeeds.
 */
public final class ItemSimultaneousTranslateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView translate;

  @NonNull
  public final RelativeLayout translateRv;

  @NonNull
  public final TextView translateTitle;

  @NonNull
  public final TextView word;

  @NonNull
  public final RelativeLayout wordRv;

  @NonNull
  public final TextView wordTitle;

  @NonNull
  public static ItemSimultaneousTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is detached and has no layout params taken from its layout_*
    // attributes until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimultaneousTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, so bind receives the
    // RelativeLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.item_simultaneous_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemSimultaneousTranslateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView translate, @NonNull RelativeLayout translateRv,
      @NonNull TextView translateTitle, @NonNull TextView word, @NonNull RelativeLayout wordRv,
      @NonNull TextView wordTitle) {
    this.rootView = rootView;
    this.translate = translate;
    this.translateRv = translateRv;
    this.translateTitle = translateTitle;
    this.word = word;
    this.wordRv = wordRv;
    this.wordTitle = wordTitle;
  }

  @NonNull
  public static ItemSimultaneousTranslateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is translate, translate_rv, translate_title, word, word_rv, word_title. If the
      // translate section is complete but word is missing, id is word at the break, and word_rv
      // and word_title are skipped.
      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, R.id.translate);
      if (translate == null) {
        break missingId;
      }

      id = R.id.translate_rv;
      // Typed as RelativeLayout, so a view with this id of another class throws
      // ClassCastException, as does a non-TextView for the text lookups.
      RelativeLayout translateRv = ViewBindings.findChildViewById(rootView, R.id.translate_rv);
      if (translateRv == null) {
        break missingId;
      }

      id = R.id.translate_title;
      TextView translateTitle = ViewBindings.findChildViewById(rootView, R.id.translate_title);
      if (translateTitle == null) {
        break missingId;
      }

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, R.id.word);
      if (word == null) {
        break missingId;
      }

      id = R.id.word_rv;
      RelativeLayout wordRv = ViewBindings.findChildViewById(rootView, R.id.word_rv);
      if (wordRv == null) {
        break missingId;
      }

      id = R.id.word_title;
      TextView wordTitle = ViewBindings.findChildViewById(rootView, R.id.word_title);
      if (wordTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all six children are found, so a missing child is
      // reported before a wrong root type.
      return new ItemSimultaneousTranslateBinding((RelativeLayout) rootView, translate,
          translateRv, translateTitle, word, wordRv, wordTitle);
    }
    // Reached only by a break, with id still set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

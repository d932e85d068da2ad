/*
 * Gives typed access to the input views of the dialog_name_location layout through Android data
 * binding: the room input with its dropdown button, the description field, the save button and the
 * instructions text. Every inflate() and bind() overload passes through DataBindingUtil with that
 * layout id. When no binding component is given, they use the default one. The concrete subclass
 * that the library returns fills the final view fields once, in its constructor.
 */
package com.evdaro.networktools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.networktools.R;

public abstract class DialogNameLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dropdownButton;

  @NonNull
  public final EditText roomDescription;

  @NonNull
  public final AutoCompleteTextView roomInput;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView testLocationInstructions;

  /**
   * Only stores references; no listeners or text are set here, so callers attach behaviour after
   * inflation.
   */
  protected DialogNameLocationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView dropdownButton, EditText roomDescription,
      AutoCompleteTextView roomInput, Button saveButton, TextView testLocationInstructions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdownButton = dropdownButton;
    this.roomDescription = roomDescription;
    this.roomInput = roomInput;
    this.saveButton = saveButton;
    this.testLocationInstructions = testLocationInstructions;
  }

  @NonNull
  public static DialogNameLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form adds the default component; with attachToRoot false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNameLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (DialogNameLocationBinding)DataBindingUtil.<DialogNameLocationBinding>inflate(inflater, R.layout.dialog_name_location, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogNameLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNameLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view comes back unattached and without layout parameters
    // from a parent.
    return (DialogNameLocationBinding)DataBindingUtil.<DialogNameLocationBinding>inflate(inflater, R.layout.dialog_name_location, null, false, bindingComponent);
  }

  public static DialogNameLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNameLocationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from dialog_name_location; the result is cast to this type.
    return (DialogNameLocationBinding)bind(bindingComponent, view, R.layout.dialog_name_location);
  }
}

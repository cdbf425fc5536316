/*
 * Empty marker type that bounds the view type parameter of presenters and fragments.
 */
package com.esprit.espritapp.presentation.base;

public interface MvpView {

}

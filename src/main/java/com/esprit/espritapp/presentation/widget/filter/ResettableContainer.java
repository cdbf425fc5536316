/*
 * Contract for views able to reset their child controls on request.
 */
package com.esprit.espritapp.presentation.widget.filter;

public interface ResettableContainer {
    void resetChildren();
}

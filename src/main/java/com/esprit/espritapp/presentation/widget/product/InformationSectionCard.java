/*
 * Gives the title shown above a view added to InformationSection.
 */
package com.esprit.espritapp.presentation.widget.product;

public interface InformationSectionCard {
    CharSequence getTitle();
}

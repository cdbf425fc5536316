package com.esprit.espritapp.presentation.di.mainactivity;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.presentation.di.category.CategoryComponent;
import com.esprit.espritapp.presentation.di.category.CategoryModule;
import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.di.startpage.StartPageComponent;
import com.esprit.espritapp.presentation.di.startpage.StartPageModule;
import com.esprit.espritapp.presentation.di.subcategory.SubCategoryComponent;
import com.esprit.espritapp.presentation.di.subcategory.SubCategoryModule;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;

import dagger.Subcomponent;

/**
 * Sub-component that gives access to all dependencies marked as {@link ActivityScope} that are
 * provided by {@link MainActivityModule}.
 */
@Subcomponent(modules = {MainActivityModule.class}
)
@ActivityScope
public interface MainActivitySubComponent {

    // Fills MainActivity's injectable members from this sub-component. ActivityScope bindings are
    // shared for the sub-component's lifetime.
    void inject(MainActivity mainActivity);

    // The widget is injected from the same sub-component as MainActivity, so it receives the same
    // ActivityScope instances.
    void inject(BottomBarNavigationWidget bottomBarNavigationWidget);

    /**
     * Create a {@link CategoryComponent} with the given module.
     */
    CategoryComponent categoryComponent(CategoryModule categoryModule);

    /**
     * Creates a {@link SubCategoryComponent} with the given sub-category module.
     */
    SubCategoryComponent subCategoryComponent(SubCategoryModule subCategoryModule);

    /**
     * Creates a {@link StartPageComponent} with the given start page module.
     */
    StartPageComponent startPageComponent(StartPageModule startPageModule);

}

/*
 * Fills a SpecialsFragment's mSpecialsService field from a Provider of SpecialsService. create or
 * the constructor holds the provider, and injectMembers calls get on it once per fragment it
 * injects.
 */
package com.esprit.espritapp.promo;

import com.esprit.espritapp.data.service.SpecialsService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * {@link MembersInjector} implementation for {@link SpecialsFragment}.
 *
 * @see MembersInjector
 */
public final class SpecialsFragment_MembersInjector implements MembersInjector<SpecialsFragment>
{

    private final Provider<SpecialsService> mSpecialsServiceProvider;


    public SpecialsFragment_MembersInjector(Provider<SpecialsService> mSpecialsServiceProvider)
    {
        this.mSpecialsServiceProvider = mSpecialsServiceProvider;
    }


    public static MembersInjector<SpecialsFragment> create(Provider<SpecialsService> mSpecialsServiceProvider)
    {
        return new SpecialsFragment_MembersInjector(mSpecialsServiceProvider);
    }


    @Override
    public void injectMembers(SpecialsFragment instance)
    {
        // A null fragment fails at once with a descriptive NullPointerException rather than on the
        // field write.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.mSpecialsService = mSpecialsServiceProvider.get();
    }


    /**
     * Static variant that sets the same field from a given provider, without the null check.
     */
    public static void injectMSpecialsService(SpecialsFragment instance, Provider<SpecialsService> mSpecialsServiceProvider)
    {
        instance.mSpecialsService = mSpecialsServiceProvider.get();
    }
}

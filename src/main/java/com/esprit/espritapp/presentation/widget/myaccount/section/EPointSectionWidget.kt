/*
 * Section titled with the my-ePoints header whose content is two EPointSectionCard views.
 * bindContent fills them from a SectionContent with the member's current points and the points
 * still needed for the next level.
 */
package com.esprit.espritapp.presentation.widget.myaccount.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import databinding.EPointSectionBinding
import sections.SectionContent
import model.MembershipLevel
import widget.SectionWidget
import res.StringRes

internal class EPointSectionWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : SectionWidget(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflated with attachToRoot false because the root is handed to the SectionWidget content
     * property in init rather than added here.
     */
    private val binding = EPointSectionBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    init {
        title = resources.getString(StringRes.header_myEpoints)
        content = binding.root
    }

    override fun bindContent(content: SectionContent) {
        binding.epointsCard.apply {
            setTitle(resources.getString(StringRes.epoints_title_label))
            setEpoints(content.epoints)
        }
        binding.nextLevelCard.apply {
            setTitle(
                if (content.loyaltyLevel == MembershipLevel.GOLD) {
                    resources.getString(StringRes.epoints_to_gold_label)
                } else {
                    resources.getString(StringRes.epoints_to_platinum_label)
                }
            )
            setEpoints(content.pointsToNextLevel)
        }
    }
}

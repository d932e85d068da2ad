/*
 * Renders one cell tower entry in a RecyclerView list built on the ListAdapter framework.
 * AdapterDelegate claims AdapterItem instances and creates an AdapterViewHolder for them. The
 * holder's bindData then copies the item's fields into the ListItemCellTowerBinding views. Each
 * bind animates the compass from the item's previous heading to its new one and rotates the
 * navigation arrow to the tower bearing. It also tints the progress bars and the arrow by Quality
 * values. AdapterItem only carries values, and the holder adds nothing beyond formatting, colour
 * choice and label choice.
 */
package com.evdaro.networktools.view.ui.compass.list

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.Pci
import com.evdaro.networktools.core.network.entities.Quality
import com.evdaro.networktools.core.network.entities.Rsrp
import com.evdaro.networktools.core.network.entities.Snr
import com.evdaro.networktools.databinding.ListItemCellTowerBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction

class CellSignalInfo {
    class AdapterViewHolder(parent: ViewGroup, clickListener: ListAdapterItemClickListener?, adapter: ListAdapter<AdapterItem>) : ListAdapterViewHolder<AdapterItem>(parent, R.layout.list_item_cell_tower, clickListener, adapter) {
        /**
         * Assigned at the start of every bindData, and every helper reads it, so calling a helper
         * before a bind throws UninitializedPropertyAccessException.
         */
        lateinit var dataBinding: ListItemCellTowerBinding

        override fun bindData(data: AdapterItem) {
            super.bindData(data)

            // Try getting the view data binding. If null, bind to current item view.
            dataBinding = DataBindingUtil.getBinding(itemView) ?: ListItemCellTowerBinding.bind(itemView)

            // These run after dataBinding is set. bindSignalQuality runs after bindSignalStrength,
            // so its margin update, which also sets the right margin, is the one left on the item
            // view.
            updateArrow(data.lastDegrees, data.lastDegreesWithOffset)
            updateDistanceAndBearing(data.distanceToTower, data.bearingToTower)
            updateNavArrowQuality(data.snr.quality)
            bindSignalStrength(data)
            bindSignalQuality(data)
            bindValues(data)
            bindPci(data)
            updateHint(data.hint)
        }

        private fun bindPci(data: AdapterItem) {
            // TODO: Bind PCI Data
            return
        }

        /**
         * Text comes from the plain Int fields band, sinr, strength and pciValue, not from the
         * rsrp, snr and pci objects used for quality; for example band 3 and sinr 12 show BAND: 3
         * and SNR: 12.
         */
        private fun bindValues(data: AdapterItem) {
            dataBinding.bandValue.text = getBand(data.band)
            dataBinding.snrValue.text = getSnr(data.sinr)
            dataBinding.rsrpValue.text = getRsrp(data.strength)
            dataBinding.pciValue.text = getPci(data.pciValue)
        }

        private fun updateDistanceAndBearing(distanceToTower: Double, bearingToTower: Double) {
            // Formats with two decimals in the default locale, so 1.23456 shows 1.23, or 1,23
            // where the locale uses a comma.
            dataBinding.compassDistanceText.text = String.format("%.2f", distanceToTower)
            // The arrow and its background get the same rotation in degrees so they stay aligned;
            // a bearing of 90.0 turns both a quarter turn clockwise.
            dataBinding.navArrow.rotation = bearingToTower.toFloat()
            dataBinding.navArrowBackground.rotation = bearingToTower.toFloat()
        }

        private fun updateArrow(lastDegrees: Float, toDegreesWithOffset: Float) {
            // The pivot sits at half the view's own width and height, so the compass turns about
            // its centre, for example from 10 to 100 degrees.
            val rotationAnimation = RotateAnimation(
                lastDegrees,
                toDegreesWithOffset,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )

            // Draws the animated compass above other content while the animation runs.
            rotationAnimation.zAdjustment = Animation.ZORDER_TOP
            // Plays once in 200 ms and keeps its end, so the compass stays at the new heading.
            rotationAnimation.fillAfter = true
            rotationAnimation.duration = 200L

            dataBinding.compassLayout.startAnimation(rotationAnimation)
        }

        private fun updateNavArrowQuality(quality: Quality) {
            // The arrow colour follows the SNR quality, not the RSRP quality.
            dataBinding.navArrow.drawable.setTint(
                getSignalColor(
                    itemView.context,
                    quality
                )
            )
        }

        private fun bindSignalStrength(data: AdapterItem) {
            dataBinding.signalStrengthTextLabel.text = itemView.context.getString(R.string.rsrp_header)
            dataBinding.signalStrengthTextValue.text = getSignalText(data.rsrp.quality)
            dataBinding.signalStrengthProgressBar.progress = data.rsrpProgress
            dataBinding.signalStrengthProgressBar.progressDrawable.setTint(
                getSignalColor(
                    itemView.context,
                    data.rsrp.quality
                )
            )

            // Gives the item a left margin equal to the grid spacing dimension; the layout params
            // must be RecyclerView.LayoutParams or the cast throws.
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.leftMargin = itemView.resources.getDimensionPixelSize(R.dimen.network_data_grid_spacing)
            itemView.layoutParams = layoutParams
        }

        private fun bindSignalQuality(data: AdapterItem) {
            dataBinding.signalQualityTextLabel.text = itemView.context.getString(R.string.snr_header)
            dataBinding.signalQualityTextValue.text = getSignalText(data.snr.quality)
            dataBinding.signalQualityProgressBar.progress = data.snrProgress
            dataBinding.signalQualityProgressBar.progressDrawable.setTint(
                getSignalColor(
                    itemView.context,
                    data.snr.quality
                )
            )

            // Sets both side margins to the grid spacing, replacing the left-only margin from
            // bindSignalStrength with the same left value.
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.leftMargin = itemView.resources.getDimensionPixelSize(R.dimen.network_data_grid_spacing)
            layoutParams.rightMargin = layoutParams.leftMargin
            itemView.layoutParams = layoutParams
        }

        private fun updateHint(hint: String) {
            // An empty hint, which is the item default, clears the description text.
            dataBinding.bandDescriptionText.setText(hint)
        }


        /**
         * Maps each of five Quality values to a colour resource; any Quality not matched by those
         * branches gets signal_very_strong.
         */
        private fun getSignalColor(context: Context, signalQuality: Quality): Int {
            val color: Int = when (signalQuality) {
                Quality.VERY_GOOD -> ContextCompat.getColor(context, R.color.signal_strong)
                Quality.GOOD -> ContextCompat.getColor(context, R.color.signal_somewhat_strong)
                Quality.MODERATE -> ContextCompat.getColor(context, R.color.signal_average)
                Quality.FAIR -> ContextCompat.getColor(context, R.color.signal_somewhat_weak)
                Quality.WEAK -> ContextCompat.getColor(context, R.color.signal_weak)
                else -> ContextCompat.getColor(context, R.color.signal_very_strong)
            }
            return color
        }

        /**
         * Prefixes the raw number with no unit or range check, so 20 gives BAND: 20.
         */
        private fun getBand(value: Int) = "BAND: $value"

        private fun getSnr(value: Int) = "SNR: $value"

        private fun getRsrp(value: Int) = "RSRP: $value"

        private fun getPci(value: Int) = "PCI: $value"

        /**
         * Covers the same five cases as getSignalColor and shows every other Quality as Excellent,
         * so the label and the tint stay in step.
         */
        private fun getSignalText(signalQuality: Quality): String {
            val text: String = when (signalQuality) {
                Quality.VERY_GOOD -> "Very Good"
                Quality.GOOD -> "Good"
                Quality.MODERATE -> "Moderate"
                Quality.FAIR -> "Fair"
                Quality.WEAK -> "Weak"
                else -> "Excellent"
            }

            return text
        }
    }

    /**
     * Passes viewType through and reads the second ListAdapterDelegate argument from the
     * network_info_span_count_large integer resource, so that value can differ by resource
     * configuration.
     */
    class AdapterDelegate(
        viewType: Int,
        context: Context
    ) : ListAdapterDelegate<AdapterItem>(viewType, context.resources.getInteger(R.integer.network_info_span_count_large)) {
        /**
         * This delegate handles only AdapterItem instances and returns false for any other
         * ListAdapterItem.
         */
        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
            return data is AdapterItem
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            clickListener: ListAdapterItemClickListener?,
            adapter: ListAdapter<AdapterItem>
        ): ListAdapterViewHolder<AdapterItem> {
            // Creates a new holder on each call; its views are filled later through bindData.
            return AdapterViewHolder(parent, clickListener, adapter)
        }
    }

    /**
     * All fields are mutable with zero or empty defaults, so an item built with no arguments binds
     * as a 0.00 distance, unrotated arrows and an empty hint.
     */
    class AdapterItem(
        var distanceToTower: Double = 0.0,
        var bearingToTower: Double = 0.0,
        var lastDegrees: Float = 0f,
        var lastDegreesWithOffset: Float = 0f,
        var rsrp: Rsrp = Rsrp(0),
        var snr: Snr = Snr(0),
        var pci: Pci = Pci(0),
        var rsrpProgress: Int = 0,
        var snrProgress: Int = 0,
        var hint: String = "",
        var band: Int = 0,
        var sinr: Int = 0,
        var strength: Int = 0,
        var pciValue: Int = 0
    ) : ListAdapterItem {
        /**
         * Fixed for every item: it is never swipeable and its action is a NothingAction.
         */
        override val isSwipeable = false
        override val action: ListAdapterItemAction = NothingAction()
    }
}

/*
 * Shows SpeedTestLocation entries as RecyclerView rows of place, description, and download speed
 * before and after a retest. The adapter holds the very list it was given, so its clear methods
 * empty the caller's list and then notify the RecyclerView.
 */
package com.evdaro.networktools.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evdaro.networktools.R
import com.evdaro.networktools.service.model.speedtest.SpeedTestLocation

import java.util.ArrayList

class LocationRetestAdapter(private val testPlaces: ArrayList<SpeedTestLocation>) : RecyclerView.Adapter<LocationRetestAdapter.ViewHolder>() {


    class ViewHolder(val itemView: View, val locationText: TextView,
                     val locationDescriptionText: TextView,
                     val speedText: TextView,
                     val afterSeedTest: TextView)
        : RecyclerView.ViewHolder(itemView)

    /**
     * Inflates retest_location without attaching it and looks up its four TextViews once, so
     * binding needs no further lookups.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationRetestAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.retest_location, parent, false)
        val locationText = view.findViewById<TextView>(R.id.room)
        val locationDescriptionText = view.findViewById<TextView>(R.id.room_description)
        val speedText = view.findViewById<TextView>(R.id.network_speed)
        val afterSeedTest = view.findViewById<TextView>(R.id.network_speed_after)
        return LocationRetestAdapter.ViewHolder(view, locationText, locationDescriptionText, speedText, afterSeedTest)
    }


    override fun getItemCount() = testPlaces.size


    override fun onBindViewHolder(holder: LocationRetestAdapter.ViewHolder, position: Int) {

        holder.locationText.text = testPlaces[position].place
        holder.locationDescriptionText.text = testPlaces[position].description
        holder.speedText.text = testPlaces[position].downloadSpeed
        holder.afterSeedTest.text = testPlaces[position].newDownloadSpeed

        // The after-retest speed is made visible only for a non-empty value; an empty string
        // leaves the view's visibility as inflated or as earlier set.
        if (testPlaces[position].newDownloadSpeed != "") {
            holder.afterSeedTest.visibility=View.VISIBLE
        }

    }


    fun clear() {

        // Size is read before clearing so the removal notice covers every former row, e.g. 3 rows
        // give the range 0 to 2; an empty list sends no notice.
        val size = testPlaces.size
        if(size>0){
            for (i in 0 until size) {
                this.testPlaces.clear()
            }
            notifyItemRangeRemoved(0, size)
        }
    }

    fun clearData() {
        testPlaces.clear()
        notifyDataSetChanged()
    }


}

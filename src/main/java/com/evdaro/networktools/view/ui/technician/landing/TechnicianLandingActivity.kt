/*
 * Runs the technician-mode landing screen. `onCreate` sets the layout and subscribes to the view
 * model with five callbacks, then builds the project list. The callbacks set up the start-session
 * buttons, show or hide the authenticating overlay, show messages as toasts, fill the project list
 * and enable the continue-session button. The buttons and the sign-out menu item pass user actions
 * back to the view model.
 */
package com.evdaro.networktools.view.ui.technician.landing

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.evdaro.networktools.R
import com.evdaro.networktools.core.technician.entities.ProjectSummary
import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.networktools.view.ui.technician.measurements.TechnicianModeAdapter
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener

class TechnicianLandingActivity : BaseActivity<TechnicianLandingVM>() {
    /**
     * This is assigned only in `initProjectList`. `setListItems` reads it, so `initProjectList`
     * must run before the view model first delivers a project list.
     */
    private lateinit var listAdapter: ListAdapter<ListAdapterItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_technician_landing)
        setToolbarTitle(R.string.app_name)

        viewModel.observe(this,
                ::initButtons,
                {
                    // `true` shows the overlay that covers the screen during authentication, and
                    // `false` removes it from the layout.
                    if (it) {
                        val authenticating_overlay = findViewById<LinearLayout>(R.id.authenticating_overlay)
                        authenticating_overlay.visibility = View.VISIBLE
                    } else {
                        val authenticating_overlay = findViewById<LinearLayout>(R.id.authenticating_overlay)
                        authenticating_overlay.visibility = View.GONE
                    }
                },
                {
                    // Each message from the view model is shown as a long toast.
                    Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                },
                ::setListItems,
                ::enableContinuePreviousSession
        )

        initProjectList()
    }

    override fun createViewModel() = component.getTechnicianLandingVM()

    private fun initButtons(canStartSession: Boolean) {
        // When `false`, no listeners are attached here and the buttons stay as the layout defines
        // them.
        if(canStartSession) {
            initializeButtons(R.string.start_session, true)
            findViewById<Button>(R.id.primary_button).setOnClickListener {
                // Clearing runs before the start, so the primary button always begins a fresh
                // session.
                viewModel.clearPreviousSession()
                viewModel.onStartSessionClicked()
            }

            findViewById<Button>(R.id.secondary_button).setOnClickListener {
                // The secondary button starts without clearing, which keeps any earlier session.
                // `enableContinuePreviousSession` makes this button visible.
                viewModel.onStartSessionClicked()
            }
        }
    }

    private fun initProjectList() {
        val context: Context = this
        listAdapter = TechnicianModeAdapter(context)
        val container_rv: RecyclerView = findViewById(R.id.container_rv)
        container_rv.adapter = listAdapter
        container_rv.layoutManager = LinearLayoutManager(context)
        listAdapter.setItemClickListener(object: ListAdapterItemClickListener {
            override fun onItemClick(action: ListAdapterItemAction, position: Int) {
                // Every item click redraws the whole list, and the action and position are
                // ignored.
                listAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun setListItems(projects: List<ProjectSummary>) {
        val technician_mode_header = findViewById<TextView>(R.id.technician_mode_header)
        // The header text is set only once a project list arrives.
        technician_mode_header.text = getString(R.string.technician_mode_header)

        // Old items are removed before the new ones are added, so the list matches the latest
        // delivery exactly. An empty list leaves the list empty.
        listAdapter.clear()
        for (project in projects) {
            listAdapter.addItem(MiniProjectSummaryCard.MiniProjectSummaryItem(project))
        }
        listAdapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.technician_toolbar_menu, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if(item != null) {
            // A null item and any item other than sign-out are ignored.
            if(item.itemId == R.id.action_sign_out) {
                viewModel.signOut()
            }
        }

        // `true` is returned for every menu item, handled or not.
        return true
    }

    private fun enableContinuePreviousSession() {
        // Text, enabled state and visibility are all set because the layout's defaults may differ.
        // The click listener comes from `initButtons`.
        findViewById<Button>(R.id.secondary_button).text = getString(R.string.continue_session)
        findViewById<Button>(R.id.secondary_button).isEnabled = true
        findViewById<Button>(R.id.secondary_button).visibility = View.VISIBLE
    }
}

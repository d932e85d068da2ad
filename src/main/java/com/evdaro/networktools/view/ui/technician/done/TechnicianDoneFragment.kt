/*
 * Drives the end-of-project screen of technician mode through an injected view model. onCreateView
 * injects the view model and registers six callbacks on it. onViewCreated then asks it to
 * initialize and builds the list and buttons. Each project status swaps the layout, and a
 * delivered ProjectSummary turns the screen into a results view. Sharing runs in this order:
 * storage permission, a capture of the list, a file write in the view model, then a send intent
 * for the file it reports.
 */
package com.evdaro.networktools.view.ui.technician.done

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.evdaro.networktools.BaseApp
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.core.technician.entities.ProjectSummary
import com.evdaro.networktools.view.ui.technician.TechnicianBaseActivity
import com.evdaro.networktools.view.ui.technician.measurements.ExpandableTestedLocation
import com.evdaro.networktools.view.ui.technician.measurements.TechnicianModeAdapter
import com.evdaro.networktools.view.ui.util.ScreenShotCapturer
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener

import java.io.File

import javax.inject.Inject

class TechnicianDoneFragment : Fragment() {

    /**
     * Filled by injection in onCreateView, which has to happen before observe is called on it or
     * the lateinit access throws.
     */
    @Inject lateinit var technicianDoneVM: TechnicianDoneViewModel

    /**
     * Assigned in initList; setListItems, showProjectForm and showProjectSummary all read it.
     */
    private lateinit var listAdapter: ListAdapter<ListAdapterItem>
    private lateinit var rootview: View
    private lateinit var screenShotter: ScreenShotCapturer
    private lateinit var baseActivity: TechnicianBaseActivity

    /**
     * context!! throws if the fragment is not attached. Injection is placed first because observe
     * needs technicianDoneVM.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = context!!
        BaseApp.component(context).inject(this)
        // The fragment's view is the lifecycle owner, so these callbacks follow the view and a
        // recreated view does not add to the old ones. Callbacks in order: list items, retest
        // location names, finished project, file to share, project status, file not saved.
        technicianDoneVM.observe(
            viewLifecycleOwner,
            (this::setListItems),
            (this::showMagicBoxLocationNames),
            (this::finishTechnicianProject),
            (this::shareFile),
            (this::onProjectStatusUpdated),
            (this::saveFileError)
        )
        // The view is inflated without attaching it to container, since the fragment manager adds
        // the returned view itself.
        rootview = inflater.inflate(R.layout.fragment_technician_done, container, false)
        screenShotter = ScreenShotCapturer(context)
        // Throws ClassCastException if the host activity is not a TechnicianBaseActivity, which
        // supplies the dialogs and the permission requests.
        baseActivity = activity as TechnicianBaseActivity
        return rootview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        technicianDoneVM.initializeView()
        initList()
        initializeButtons()
    }

    /**
     * The primary button starts disabled with the finish label. showProjectSummary later replaces
     * this listener with the share action.
     */
    private fun initializeButtons() {
        view!!.findViewById<Button>(R.id.primary_button).isEnabled = false
        view!!.findViewById<Button>(R.id.primary_button).text = getString(R.string.finish_project_header)
        view!!.findViewById<Button>(R.id.primary_button).setOnClickListener {
            // If the view model does not report it is ready for the speed test, a wifi info dialog
            // is shown instead of finishing.
            if(technicianDoneVM.isReadyForSpeedtest()) {
                technicianDoneVM.onFinishClicked()
            } else {
                baseActivity.showInfoDialog(R.string.wifi_on)
            }
        }
        // Hidden until showProjectSummary reveals it as the return-home button.
        view!!.findViewById<Button>(R.id.secondary_button).visibility = View.GONE
    }

    /**
     * Each status sets only its own parts of the layout. Views and listeners changed by an earlier
     * status stay as they were.
     */
    private fun onProjectStatusUpdated (projectStatus: TechnicianDoneViewModel.ProjectStatus) {
        when (projectStatus) {
            TechnicianDoneViewModel.ProjectStatus.NO_LOCATIONS_TESTED -> {
                showInitialLayout()
            }
            TechnicianDoneViewModel.ProjectStatus.TESTED_LOCATIONS_BUT_NOT_SAVED -> {
                // The summary is initialized in the view model before the form item that holds the
                // view model is added to the list.
                technicianDoneVM.initProjectSummary()
                showSaveProjectLayout()
                showProjectForm()
            }
            TechnicianDoneViewModel.ProjectStatus.PROJECT_SAVED -> {
                showDetailsAndEnableContinue()
                technicianDoneVM.requestLatestProject()
            }
        }
    }

    /**
     * Keeps the primary button disabled, since there is nothing to finish yet.
     */
    private fun showInitialLayout() {
        view!!.findViewById<Button>(R.id.primary_button).isEnabled = false
        view!!.findViewById<TextView>(R.id.technician_done_header).text = getString(R.string.save_project)
        view!!.findViewById<TextView>(R.id.technician_done_instructions).text = getString(R.string.technician_not_done_instructions)
    }

    /**
     * Enables the primary button and shows the list, then swaps in the save-project instructions.
     */
    private fun showSaveProjectLayout() {
        showDetailsAndEnableContinue()
        view!!.findViewById<TextView>(R.id.technician_done_header).text = getString(R.string.save_project)
        view!!.findViewById<TextView>(R.id.technician_done_instructions).text = getString(R.string.finish_project_instructions)
    }

    private fun showDetailsAndEnableContinue() {
        view!!.findViewById<Button>(R.id.primary_button).isEnabled = true
        view!!.findViewById<RecyclerView>(R.id.container_rv).visibility = View.VISIBLE
    }

    /**
     * The chosen position in magicBoxNames reaches the view model through
     * ChooseRetestLocationDialogListener.
     */
    private fun showMagicBoxLocationNames(magicBoxNames: List<String>) {
        val dialog = ChooseRetestLocationDialog().apply {
            options = magicBoxNames
            optionSelectedDialogListener = ChooseRetestLocationDialogListener()
        }
        dialog.show(fragmentManager!!, "SelectLocationDialog")
    }

    /**
     * The list is cleared so that the form is its only item.
     */
    private fun showProjectForm() {
        listAdapter.clear()
        listAdapter.addItem(ProjectSummaryForm.ProjectSummaryFormItem(technicianDoneVM))
    }

    private fun initList() {
        val context = context!!
        listAdapter = TechnicianModeAdapter(context)
        view!!.findViewById<RecyclerView>(R.id.container_rv).adapter = listAdapter
        view!!.findViewById<RecyclerView>(R.id.container_rv).layoutManager = LinearLayoutManager(context)
        // Any action on any item redraws the whole list rather than a single position.
        listAdapter.setItemClickListener(object: ListAdapterItemClickListener {
            override fun onItemClick(action: ListAdapterItemAction, position: Int) {
                listAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun finishTechnicianProject(projectSummary: ProjectSummary) {
        showProjectSummary(projectSummary)
    }

    /**
     * setListItems clears the adapter, so the summary card and header have to be inserted after
     * it. With three tested locations the list ends as card, header, then the three locations:
     * five items.
     */
    private fun showProjectSummary(projectSummary: ProjectSummary) {
        setListItems(projectSummary.testedLocations)
        view!!.findViewById<TextView>(R.id.technician_done_instructions).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.technician_done_header).text = getString(R.string.project_results)
        listAdapter.addItemAt(ProjectSummaryCard.ProjectSummaryItem(projectSummary), 0)
        listAdapter.addItemAt(Header.HeaderAdapterItem(getString(R.string.project_finished_header)), 1)
        view!!.findViewById<Button>(R.id.primary_button).text = getString(R.string.share_results)
        // Replaces the finish listener set in initializeButtons, so the primary button now shares
        // the results.
        view!!.findViewById<Button>(R.id.primary_button).setOnClickListener {
            sendEmail()
        }
        view!!.findViewById<Button>(R.id.secondary_button).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.secondary_button).isEnabled = true
        view!!.findViewById<Button>(R.id.secondary_button).text = getString(R.string.return_home)
        // The secondary button, hidden since initializeButtons, now returns to the home screen.
        view!!.findViewById<Button>(R.id.secondary_button).setOnClickListener {
            technicianDoneVM.returnToHomeScreen()
        }
    }

    /**
     * notifyDataSetChanged is called once after all the adds instead of once per item.
     */
    private fun setListItems(testedLocations: List<MagicBoxLocation>) {
        listAdapter.clear()
        testedLocations.forEach {
            listAdapter.addItem(ExpandableTestedLocation.ExpandableAdapterItem(it))
        }
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Asks for write access to external storage. Only the granted branch goes on to capture and
     * save the image.
     */
    private fun sendEmail() {
        baseActivity.askForPermissions(
            Array(1) {Manifest.permission.WRITE_EXTERNAL_STORAGE},
            ::permissionGranted,
            ::permissionDenied
        )
    }

    private fun permissionGranted() {
        prepareImage()
    }
    private fun permissionDenied() {
        baseActivity.showInfoDialog(R.string.no_storage_permission)
    }

    /**
     * Called both as a view model callback and from convertImageToSavableFormat when storage is
     * unavailable.
     */
    private fun saveFileError() {
        Toast.makeText(baseActivity, getString(R.string.save_file_error), Toast.LENGTH_LONG).show()
    }

    private fun shareFile(file: File) {
        val uri = screenShotter.getUriForFile(file)
        startSendEmail(uri)
    }

    /**
     * The read-URI grant lets the app picked in the chooser open the shared file.
     */
    private fun startSendEmail(path: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, path)
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.project_summary_email_subject))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The MIME type matches the PNG image produced from the captured list.
        intent.type = "image/png"
        startActivity(Intent.createChooser(intent, "Send message with:"))
    }

    /**
     * The list view is captured, not the whole root view.
     */
    private fun prepareImage() {
        // The button is hidden while the list is captured and shown again afterwards
        rootview.findViewById<View>(R.id.button).visibility = View.GONE
        val viewToSave = rootview.findViewById<RecyclerView>(R.id.container_rv)
        convertImageToSavableFormat(viewToSave)
        resetView()
    }

    private fun resetView() {
        rootview.findViewById<View>(R.id.button).visibility = View.VISIBLE
    }

    private fun convertImageToSavableFormat(viewToSave: View) {
        val recycler = rootview.findViewById<RecyclerView>(R.id.container_rv)
        // The capture is handed over as a byte stream. The file is written by the view model only
        // when storage is reported available; otherwise the save-error toast is shown.
        screenShotter.prepareImage(viewToSave, recycler.id).subscribe { byteArrayOutputStream ->
            if(screenShotter.isStorageAvailable()) {
                val imagesDirectory = screenShotter.getImagesDirectory()
                technicianDoneVM.writeFile(imagesDirectory, byteArrayOutputStream)
            } else {
                saveFileError()
            }
        }
    }

    /**
     * Inner, so that it can reach technicianDoneVM. Both buttons dismiss the dialog, but only a
     * positive click starts the retest speed test for the selected index.
     */
    inner class ChooseRetestLocationDialogListener : ChooseRetestLocationDialog.OptionSelectedDialogListener {
        override fun onPositiveClick(dialog: DialogInterface, selected: Int) {
            technicianDoneVM.startPostSpeedTest(selected)
            dialog.dismiss()
        }
        override fun onNegativeClick(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }
}

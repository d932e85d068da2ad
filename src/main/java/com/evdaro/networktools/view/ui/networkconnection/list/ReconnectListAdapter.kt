/*
 * Registers two delegates on the inherited delegates manager, one for Instruction items and one
 * for Connection items, each built with the given context, so the reconnect list can show both
 * kinds of row.
 */
package com.evdaro.networktools.view.ui.networkconnection.list

import android.content.Context

import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterItem

const val INSTRUCTION_VIEW_TYPE = 0
const val CONNECTION_VIEW_TYPE = 1

class ReconnectListAdapter(context: Context) : ListAdapter<ListAdapterItem>() {

    init {
        this.delegatesManager.addDelegate(Instruction.AdapterDelegate(context))
        this.delegatesManager.addDelegate(Connection.AdapterDelegate(context))
    }

}

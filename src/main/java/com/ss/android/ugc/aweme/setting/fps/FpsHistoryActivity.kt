/*
 * Lists FPS records in a vertical list with a divider between rows. setupRecyclerView builds a
 * fresh FpsRecordAdapter and attaches it each time it runs.
 */
package com.ss.android.ugc.aweme.setting.fps

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

class FpsHistoryActivity: AmeSSActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var fpsRecordAdapter: FpsRecordAdapter

    private fun setupRecyclerView() {
        // The layout must contain fps_recycler_view, or the !! throws.
        recyclerView = findViewById<RecyclerView>(R.id.fps_recycler_view)!!
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        recyclerView.layoutManager = layoutManager
        fpsRecordAdapter = FpsRecordAdapter()
        recyclerView.adapter = fpsRecordAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(this, 1, android.R.drawable.divider_horizontal_textfield))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.developer_fps_record_history)
        setupRecyclerView()

    }

    /**
     * A new intent replaces the adapter with a new instance. It also adds another divider
     * decoration to the same view.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setupRecyclerView()
    }

}

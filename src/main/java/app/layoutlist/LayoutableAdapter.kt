/*
 * Feeds a RecyclerView from a SectionList. items holds each section's model in the same order as
 * sections.list. View types are ViewType ordinals, which onCreateViewHolder turns back into a
 * ViewType to build the view through viewFactory. Binding passes the item together with a size
 * taken from the matching section's frame.
 */
package app.layoutlist

import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.views.ViewFactory
import app.layout.LayoutableViewModel
import app.layout.LayoutableView
import app.binding.ItemBinding
import app.binding.ItemMeasure

class LayoutableAdapter
(
  val sections: SectionList,
  val displayMetrics: DisplayMetrics,
  val viewFactory: ViewFactory,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int = items.size
  override fun getItemViewType(position: Int): Int = items[position].viewType.ordinal

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as LayoutableViewHolder).view.bind(
      holder,
      LayoutableViewHolder.types[0],
      ItemBinding(
        items[position],
        sections.list[position].frame.run{
        // Bundles the frame width, its height (bottom - top) and the screen density for the bound
        // view.
        ItemMeasure(width(), bottom - top, displayMetrics.density) }))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LayoutableViewHolder (
    viewFactory(ViewType.values()[viewType], parent.context) as LayoutableView<LayoutableViewModel>)

  // Built once at construction from sections.list; its indices match that list, which
  // onBindViewHolder relies on.
  val items = sections.list.map { it.model }
}

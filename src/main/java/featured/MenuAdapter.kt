package featured

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemFeaturedMenuBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Menu

/**
 * The entries of a menu hotspot, one name per row. A tap gives the entry and the hotspot's name
 * (the origin of the choice).
 */
class MenuAdapter(
    private val hotspotName: String,
    private val menus: List<Menu>,
    private val onMenuSelected: (Menu, String) -> Unit
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    class MenuViewHolder(val binding: ItemFeaturedMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MenuViewHolder(ItemFeaturedMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menu = menus[position]
        holder.binding.root.text = menu.name
        holder.binding.root.setDebounceClickListener { onMenuSelected(menu, hotspotName) }
    }

    override fun getItemCount() = menus.size
}

/*
 * Shows one home-screen tab as a single vertical list of mixed rows, built from several
 * HomeRepository calls that all use the tab type in titles. loadData nests each call inside the
 * previous callback. Banner, nav, news, fuli, game-section and fenlei rows are appended in that
 * fixed order to a fresh list, which reaches the adapter in one setList call at the end. The inner
 * Adapter maps each numeric row type to a layout. Its convert method wires up the banner pager,
 * the news ticker and the nested RecyclerViews, with NavAdapter and FenleiAdapter rendering two of
 * the nested grids. The whole chain reruns on every onResume.
 */
package com.tellerel.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.setHeight
import com.gushenge.atools.util.setMargins
import com.tellerel.core.R
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.MainActivity
import com.tellerel.core.activities.TaskEarnActivity
import com.tellerel.core.adapters.BannerAdapter
import com.tellerel.core.adapters.FuliAdapter
import com.tellerel.core.adapters.NewsAdapter
import com.tellerel.core.adapters.RenqiAdapter2
import com.tellerel.core.adapters.TagAdapter
import com.tellerel.core.beans.AppConfig
import com.tellerel.core.beans.BannerX
import com.tellerel.core.beans.HomeFenleiBean
import com.tellerel.core.beans.HomeFuliBean
import com.tellerel.core.beans.HomeV3MultiItem
import com.tellerel.core.beans.Nav
import com.tellerel.core.beans.Renqi
import com.tellerel.core.databinding.HomeGameItemBinding
import com.tellerel.core.databinding.HomeItemNew1Binding
import com.tellerel.core.repository.HomeRepository
import com.tellerel.core.settings.ApiConfig
import com.tellerel.core.settings.AppSettings
import com.tellerel.core.settings.AppSettings2
import com.tellerel.core.uis.AutoScrollView
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.DimenUtils
import com.tellerel.core.utils.DiscountUtils
import com.tellerel.core.utils.ImageLoader
import com.tellerel.core.utils.NavigationUtils
import com.tellerel.core.utils.setupVideo
import com.zhpan.bannerview.BannerViewPager
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Hosts the list for the tab described by titles; titles.type is passed to every repository call,
 * so each instance shows only its own tab's data.
 */
class HomeItemNew1Fragment(var titles: AppConfig.Data) : BaseFragment() {
    /**
     * Set in onCreateView; reading it earlier throws, because it is lateinit.
     */
    private lateinit var db: HomeItemNew1Binding

    /**
     * Only the starting data list of the adapter; loadData builds its own local list and never
     * writes here.
     */
    var items = mutableListOf<HomeV3MultiItem>()
    /**
     * Created once with the fragment and reused by every reload, so each setList replaces rows in
     * the same adapter.
     */
    private val adapter = Adapter(items)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent, and it must exist before onViewCreated reads
        // db.recyclerView.
        db = HomeItemNew1Binding.inflate(inflater)
        return db.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refetches every section whenever the tab returns to the
        // foreground, for example after coming back from a game page opened from a row.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        db.recyclerView.run {
            adapter = this@HomeItemNew1Fragment.adapter
            // A plain vertical list; horizontal and grid layouts live in the nested RecyclerViews
            // inside individual rows.
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * 懒加载回调（空实现）
     *
     * 数据在onResume中通过loadData加载，因此此回调无需实现。
     */
    override fun onLazyLoad() {
        // 在onResume中加载数据
    }

    /**
     * 为当前Fragment类型加载所有数据
     */
    fun loadData(){
        // Each load fills its own list, which replaces the shown one only at the end of the whole
        // callback chain, so the old rows stay until then and overlapping loads never mix.
        val items = mutableListOf<HomeV3MultiItem>()
        // Each stage starts only inside the previous callback, so sections always appear in the
        // same order whichever request is slower. A null or empty result at any stage skips just
        // that section, and the chain still continues.
        HomeRepository.loadBannerNews(titles.type){bannerNewsBean->
            // 首先添加Banner数据
            bannerNewsBean?.banner?.takeIf { it.isNotEmpty() }?.let {
                items.add(HomeV3MultiItem(banner = bannerNewsBean.banner, type = 1))
            }
            // 加载快捷导航
            HomeRepository.loadNavs(titles.type) { navsList ->
                // 添加快捷导航
                navsList?.takeIf { it.isNotEmpty() }?.let {
                    // Nav rows end up above the news rows, even though news came in the first
                    // response, because news is appended only after this second call returns.
                    items.add(HomeV3MultiItem(navs = it, type = 3))
                }
                // 添加新闻公告
                bannerNewsBean?.news?.takeIf { it.isNotEmpty() }?.let {
                    items.add(HomeV3MultiItem(news = bannerNewsBean.news, type = 2))
                }
                HomeRepository.loadFuli(titles.type) { fuliBeans ->
                    fuliBeans?.takeIf { it.isNotEmpty() }?.let {
                        items.add(HomeV3MultiItem(fuli = it, type = 4))
                    }
                    HomeRepository.loadRenqi(titles.type) { renqiBeans ->
                        renqiBeans?.renqi
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                // A type-8 header precedes the type-5 game rows. index restarts at
                                // 0 for each section, so the first game of every section gets the
                                // large media layout in convert.
                                items.add(HomeV3MultiItem(title = "人气推荐", type = 8))
                                it.forEachIndexed { index, renqi ->
                                    items.add(HomeV3MultiItem(type = 5, games = renqi, index = index))
                                }
                            }
                        renqiBeans?.xinyou
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                items.add(HomeV3MultiItem(title = "新游首发", type = 8))
                                it.forEachIndexed { index, renqi ->
                                    items.add(HomeV3MultiItem(type = 5, games = renqi, index = index))
                                }
                            }
                        // Every group with a non-empty list becomes a header plus its rows; groups
                        // arrive in the order the repository returns them.
                        HomeRepository.loadRenqiGames(titles.type){renqiGameBeans->
                            renqiGameBeans?.takeIf { it.isNotEmpty() }?.let { it ->
                                it.forEach { list1 ->
                                    if (list1.title == "腾讯游戏" || list1.title == "网易游戏") {
                                        list1.list?.takeIf { it.isNotEmpty() }?.let {
                                            items.add(HomeV3MultiItem(title = list1.title, type = 8))
                                            items.add(HomeV3MultiItem(type = 7, list = list1.list))
                                        }
                                        return@forEach
                                    }
                                    list1.list?.takeIf { it.isNotEmpty() }?.let { it1 ->
                                        items.add(HomeV3MultiItem(title = list1.title, type = 8))
                                        it1.forEachIndexed { index, games ->
                                            items.add(
                                                HomeV3MultiItem(
                                                    type = 5,
                                                    games = games,
                                                    index = index
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            HomeRepository.loadFenlei(titles.type){fenleiBeans->
                                // 添加分类导航
                                fenleiBeans?.takeIf { it.isNotEmpty() }?.let {
                                    // The list is already non-empty, so only lists of 1 to 7
                                    // entries get the extra "查看更多" cell. For example, 5 categories
                                    // become 6 cells over two rows of the 4-column grid, while 8
                                    // or more stay as they are. The extra cell is added to the
                                    // returned list itself.
                                    if (it.size in 1..7) {
                                        it.add(HomeFenleiBean("0", "", "查看更多", "99", ""))
                                    }
                                    items.add(HomeV3MultiItem(fenlei = it, type = 6))
                                }
                                // 通知Adapter刷新数据
                                adapter.setList(items)
                            }
                        }

                    }
                }

            }

        }
    }

    /**
     * Turns each HomeV3MultiItem into one row, choosing layout and binding by its type field; row
     * types 1 to 8 are registered below.
     */
    private inner class Adapter(beans: MutableList<HomeV3MultiItem>) :
        BaseMultiItemQuickAdapter<HomeV3MultiItem, BaseViewHolder>(beans) {
        /**
         * Types 3, 4, 6 and 7 share one layout whose RecyclerView has id rev; convert gives each
         * its own layout manager and adapter.
         */
        init {
            addItemType(1, R.layout.layout_home_banner1)
            addItemType(2, R.layout.layout_home_news)
            addItemType(3, R.layout.home_recyclerview)
            addItemType(4, R.layout.home_recyclerview)
            addItemType(5, R.layout.item_home_zhuan_game)
            addItemType(6, R.layout.home_recyclerview)
            addItemType(7, R.layout.home_recyclerview)
            addItemType(8, R.layout.layout_home_title)
        }

        override fun convert(holder: BaseViewHolder, item: HomeV3MultiItem) {
            // Dispatches on view type, not on which fields are filled, so a row's type must match
            // the data it carries; a type-4 row, for instance, reads only fuli.
            when (holder.getItemViewType()) {
                1-> {
                    // The pager is rebuilt on every bind from the row's banner list, and it
                    // advances every 5000 ms. A tap opens the game whose gid belongs to the tapped
                    // page position, and startLoop begins automatic paging after create.
                    val bv = holder.getView<BannerViewPager<BannerX>>(R.id.banner)
                    bv.s0(0)
                        .Y(4)
                        .setInterval(5000)
                        .setAdapter(BannerAdapter())
                        .setOnPageClickListener { clickedView, position ->
                            context?.let {
                                AppUtils.openGame(it, item.banner?.get(position)?.gid)
                            }
                        }
                        .n0(requireActivity().dip(10))
                        .s0(requireActivity().dip(10))
                        .W(0)
                        .create(item.banner)
                    bv.startLoop()
                }
                2 ->{
                    val ac = holder.getView<AutoScrollView>(R.id.news_title)
                    ac.setMargins(DimenUtils.dp(18), 0, DimenUtils.dp(18), 0)
                    ac.adapter = NewsAdapter(requireActivity(), item.news, DimenUtils.dp(24))

                    // A tap opens BrowserActivity with a fixed title and a URL made by appending
                    // the tapped news item's id to ApiConfig.newsBaseUrl.
                    ac.setOnItemClickListener { parent, view, position, id ->
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            BrowserActivity::class.java,
                            arrayOf(
                                AppSettings.titleKey to "资讯详情",
                                AppSettings.urlKey to ApiConfig.newsBaseUrl + item.news?.get(position)?.id
                            )
                        )
                    }
                }
                3->{
                    holder.getView<RecyclerView>(R.id.rev).run {
                        // Five columns, with scrolling turned off in both directions, so the grid
                        // never takes scroll gestures from the outer list.
                        layoutManager = object : GridLayoutManager(this@Adapter.context, 5) {
                            /**
                             * 设置RecyclerView的禁止滑动
                             */
                            override fun canScrollVertically(): Boolean {
                                return false
                            }

                            override fun canScrollHorizontally(): Boolean {
                                return false // 禁止水平滚动
                            }
                        }
                        // 设置适配器
                        adapter = NavAdapter(R.layout.item_home_fun1, item.navs)
                    }
                }
                4->{
                    holder.getView<RecyclerView>(R.id.rev).run {
                        setMargins(DimenUtils.dp(18), 0, 0, 0)
                        layoutManager = LinearLayoutManager(this@Adapter.context, RecyclerView.HORIZONTAL, false)
                        val fuliAdapter = FuliAdapter()
                        adapter = fuliAdapter
                        // Only the getFuLi button reacts, and only after AppUtils.checkLogin
                        // passes for this fragment.
                        fuliAdapter.setOnItemChildClickListener { adapter, view, position ->
                            when (view.id) {
                                R.id.getFuLi -> {
                                    if (AppUtils.checkLogin(this@HomeItemNew1Fragment)) {
                                        val itemBean = adapter.data[position]
                                        itemBean as HomeFuliBean
                                        // A null result opens TaskEarnActivity with 0. Any other
                                        // result notifies this row, which runs convert again and
                                        // rebinds the fuli list.
                                        HomeRepository.receiveFuli(itemBean.id){
                                            if (it == null) {
                                                TaskEarnActivity.start(requireContext(), 0)
                                            } else {
                                                // 领取成功后刷新
                                                this@Adapter.notifyItemChanged(holder.adapterPosition)
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // The row's fuli list is handed to the adapter after the click listener is
                        // in place.
                        fuliAdapter.setNewInstance(item.fuli)
                    }
                }
                5->{
                    // The click is set before the binding step, so the row opens its game even if
                    // bind returns null below.
                    holder.itemView.setOnClickListener {
                        AppUtils.openGame(context,item.games.id)
                    }
                    // Without a data binding on the view, the rest of the row setup is skipped.
                    val g = DataBindingUtil.bind<HomeGameItemBinding>(holder.itemView)?:return
                    g.games = item.games
                    g.con1.setMargins(DimenUtils.dp(18), DimenUtils.dp(10), DimenUtils.dp(18), 0)
                    // Type, rating and size are separated by three spaces; type RPG, point 9.0 and
                    // size 1.2G give "RPG   评分 9.0   1.2G".
                    g.tvInfo.text = "${item.games.type}   评分 ${item.games.point}   ${item.games.size}"
                    // An empty second name hides the view; a recycled row shows it again.
                    if(item.games.name2.isNullOrEmpty()){
                        AppUtils.setVisible(g.name2, false)
                    }else{
                        AppUtils.setVisible(g.name2, true)
                        g.name2.text = item.games.name2
                    }
                    // DiscountUtils decides from zhekou how the discount views are shown.
                    DiscountUtils.showDiscount(g.zhekou,g.ivZK,item.games.zhekou,g.zkBg)
                    g.rvBiaoqian.run {
                        // The tag strip does not scroll, leaving gestures to the outer list.
                        layoutManager = object : LinearLayoutManager(this@Adapter.context, RecyclerView.HORIZONTAL, false) {
                            override fun canScrollHorizontally(): Boolean {
                                return false // 禁止水平滚动
                            }
                            override fun canScrollVertically(): Boolean {
                                return false // 禁止垂直滚动
                            }
                        }
                        adapter = TagAdapter(item.games.biaoqian)
                    }
                    // Only the first game of a section can show large media. A video wins over an
                    // image, and either one grows the card to 267dp. Every branch sets all three
                    // media views, because rows are recycled.
                    if(item.index==0){
                        if(item.games.video.isNotEmpty()){
                            g.con1.setHeight(context.dip(267))
                            AppUtils.setVisible(g.frag,true)
                            AppUtils.setVisible(g.bigImg,false)
                            AppUtils.setVisible(g.videoPlayer,true)
                            g.videoPlayer.setupVideo(
                                item.games.video,
                                item.games.image
                            )
                        }else if(!item.games.image.isNullOrEmpty()){
                            g.con1.setHeight(context.dip(267))
                            AppUtils.setVisible(g.videoPlayer,false)
                            AppUtils.setVisible(g.frag,true)
                            AppUtils.setVisible(g.bigImg,true)
                            ImageLoader.loadRounded(
                                g.bigImg,
                                url = item.games.image,
                                radiusPx = context.dip(10)
                            )
                        }else{
                            // With no video and no image, the first row falls back to the compact
                            // 65dp height.
                            g.con1.setHeight(context.dip(65))

                            AppUtils.setVisible(g.frag,false)
                            AppUtils.setVisible(g.bigImg,false)
                            AppUtils.setVisible(g.videoPlayer,false)
                        }
                    }else{
                        // Every other row is compact and hides all media, clearing whatever a
                        // recycled first-row view was showing.
                        g.con1.setHeight(context.dip(65))

                        AppUtils.setVisible(g.frag,false)
                        AppUtils.setVisible(g.bigImg,false)
                        AppUtils.setVisible(g.videoPlayer,false)
                    }
                }
                6->{
                    holder.getView<RecyclerView>(R.id.rev).run {
                        setMargins(DimenUtils.dp(18), 0, DimenUtils.dp(18), 0)
                        // A four-column category grid; unlike the nav and type-7 grids, it keeps
                        // the default scrolling behaviour.
                        layoutManager = GridLayoutManager(this@Adapter.context, 4)
                        this.adapter = this@Adapter.FenleiAdapter(
                            R.layout.item_home_type,
                            item.fenlei
                        )
                    }
                }
                7->{
                    holder.getView<RecyclerView>(R.id.rev).run {
                        setMargins(DimenUtils.dp(18), 0, DimenUtils.dp(18), 0)
                        // A three-column grid of the whole group list; a tap casts the tapped
                        // entry to Renqi and opens its game.
                        layoutManager = object : GridLayoutManager(this@Adapter.context, 3) {
                            override fun canScrollHorizontally(): Boolean {
                                return false // 禁止水平滚动
                            }

                            override fun canScrollVertically(): Boolean {
                                return false // 禁止垂直滚动
                            }
                        }
                        val renqiAdapter = RenqiAdapter2(item.list)
                        adapter = renqiAdapter
                        renqiAdapter.setOnItemClickListener { adapter, view, position ->
                            val itemRenqi = adapter.data[position]
                            itemRenqi as Renqi
                            AppUtils.openGame(this@Adapter.context, itemRenqi.id)
                        }
                    }
                }
                8->{
                    // Header rows only display the title stored with the item.
                    holder.getView<TextView>(R.id.tv1).text = item.title
                }
            }
        }

        /**
         * Shows each nav with its icon and name. The tv_top_right badge appears only when type is
         * 320, and a tap lets NavigationUtils choose the destination.
         */
        inner class NavAdapter: BaseQuickAdapter<Nav, BaseViewHolder> {
            constructor(
                layoutResId: Int,
                list: ArrayList<Nav>?
            ) : super(layoutResId, list)
            override fun convert(holder: BaseViewHolder, item: Nav) {
                val v = holder.getView<ImageView>(R.id.ivIcon)
                ImageLoader.load(v,item.icon)
                holder.setText(R.id.tvText,item.name).
                    setVisible(R.id.tv_top_right,item.type==320)
                holder.itemView.setOnClickListener {
                    NavigationUtils.navigate(context, item)
                }
            }
        }

        /**
         * Real categories are shown with a "# " prefix, while the appended "查看更多" entry is shown
         * bare.
         */
        inner class FenleiAdapter : BaseQuickAdapter<HomeFenleiBean, BaseViewHolder> {
            constructor(
                layoutResId: Int,
                list: ArrayList<HomeFenleiBean>?
            ) : super(layoutResId, list)

            override fun convert(holder: BaseViewHolder, item: HomeFenleiBean) {
                if(item.name=="查看更多"){
                    holder.setText(R.id.tvName, item.name)
                }else{
                    holder.setText(R.id.tvName, "# ${item.name}")
                }
                holder.itemView.setOnClickListener {
                    // A tap stores the category id as an Int and the 1-based cell position (the
                    // third cell gives 3) in AppSettings2. It then asks MainActivity to show the
                    // category screen, so the context must be a MainActivity.
                    AppSettings2.sort = item.id.toInt()
                    AppSettings2.sortPos = holder.adapterPosition + 1
                    (context as MainActivity).showCategory()
                }
            }
        }
    }
}

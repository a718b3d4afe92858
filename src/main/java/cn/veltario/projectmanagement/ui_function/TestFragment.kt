/*
 * Fetches a list of NewsTypeEntity from a fixed settings endpoint and shows each entry's name as a
 * row. BaseLoadFragment drives it: loadData passes the result to setData or failures to
 * createErrorCallback, and each item is bound through convertItem.
 */
package cn.veltario.projectmanagement.ui_function

import android.view.View
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseLoadFragment
import cn.veltario.projectmanagement.entity.NewsTypeEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.RequestBuilder
import unnamed.observeHttp

class TestFragment : BaseLoadFragment<NewsTypeEntity>() {
    override fun initExtraViews(viewRoot: View) {
            addItemDecoration()
    }
    override fun loadData() {
            RequestBuilder
                .get("settings/parameter/list/v1/11")
                .observeHttp<List<NewsTypeEntity>>(this, onError = createErrorCallback()) { data, msg ->
                    setData(data, msg)
                }

    }

    override fun getItemLayoutId(): Int =R.layout.item_fighting_lecture

    /**
     * Only the name is bound; position is unused.
     */
    override fun convertItem(holder: BaseViewHolder, bean: NewsTypeEntity, position: Int) {
            holder.setText(R.id.mTVTitle,bean.name)
    }
}

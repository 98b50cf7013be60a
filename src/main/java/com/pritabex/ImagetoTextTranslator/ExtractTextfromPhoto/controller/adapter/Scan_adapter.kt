/*
 * Scan_adapter binds each language row and reads the stored first language from SessionClass on
 * every bind to choose the check mark. A tap on a row's box stores that language and passes the
 * stored value to Language_interface. It then removes the language list view from the window
 * manager, both held as static fields on FullscreenOverlayService. The language list and callback
 * are fixed when the adapter is built, and the shown code never reassigns them.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.listener.Language_interface
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.SessionClass
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.Languages_List
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.serivice.FullscreenOverlayService

/**
 * Rows list the given languages; the one matching the stored first language shows as
 * checked, and tapping a row stores it and closes the overlay list.
 */
class Scan_adapter(
    private val context: Context,
    private var languages: List<Languages_List>,
    private var languageInterface: Language_interface
) : RecyclerView.Adapter<Scan_adapter.ViewHolder>() {

    /**
     * All three views are looked up once per inflated row and reused as RecyclerView recycles the
     * holder; each is null if lang_layout lacks that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView? = itemView.findViewById(R.id.language_tv)
        var code: TextView? = itemView.findViewById(R.id.language_code_tv)
        var langBox: TextView ? = itemView.findViewById(R.id.langBox)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position].lang
        val code = languages[position].code

        // This is read again on each bind, so a row scrolled back into view shows the current
        // stored choice.
        val selectedLanguage = SessionClass.getFirstLang(context) //get last selected language value
        if (selectedLanguage == language) {
            holder.langBox?.setBackgroundResource(R.drawable.vector_checked)
        } else {
            holder.langBox?.setBackgroundResource(R.drawable.vector_unselected)
        }

        holder.name?.text = language
        // For example, a code of "en" is shown as "(en)".
        holder.code?.text = "($code)"
        // Only the box takes taps, not the whole row. A rebind replaces the listener, so a
        // recycled holder reports its current language.
        holder.langBox?.setOnClickListener{ view ->
            onLanguageClicked(language, holder, view)
        }

    }

    private fun onLanguageClicked(language: String, holder: ViewHolder, view: View) {
        SessionClass.setFirstLang(context, language) // storing selected language
        // The value is read back after being stored, and the tapped box is checked only if the
        // read matches. The click handler sets only the tapped box; other rows change when they
        // are rebound.
        val selectedLanguage = SessionClass.getFirstLang(context)
        if (selectedLanguage == language) {
            holder.langBox?.setBackgroundResource(R.drawable.vector_checked)
        }
        // The callback gets the stored value, not the parameter.
        languageInterface.whichLanguage(selectedLanguage)
        // The list view must be attached to this window manager at this point.
        FullscreenOverlayService.languageListWindowManager.removeView(FullscreenOverlayService.languageListView) //remove select language view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.lang_layout, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return languages.size
    }
}

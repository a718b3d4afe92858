/*
 * Holds one customer record and one contact being edited, and supplies data-binding text-change
 * callbacks that copy each edited field into those objects with surrounding whitespace trimmed.
 * Both lateinit objects must be assigned before any callback fires or linkers is read.
 */
package unnamed

import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.ViewModel

import cn.veltario.projectmanagement.entity.customer_information.Contacts
import cn.veltario.projectmanagement.entity.customer_information.CustomerEntity

class CustomerViewModel:ViewModel() {
    lateinit var  entity:CustomerEntity
    lateinit var  contactsEntity:Contacts
    /**
     * Runs on every change, so typing "Ann " stores "Ann"; start, before and count are ignored.
     */
    val nameWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.name=s.toString().trim()
    }

    val addressWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.address=s.toString().trim()
    }

    val trnWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.trn=s.toString().trim()
    }
    val unitPhoneWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.unitPhone=s.toString().trim()
    }
    val bankAccountWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.bankAcount=s.toString().trim()
    }
    val bankNameWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.bankName=s.toString().trim()
    }
    val bankAddressWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        entity.bankAddress=s.toString().trim()
    }
    /**
     * Contact watchers write only to contactsEntity; nothing here adds it to the customer's
     * linkers.
     */
    val contactNameWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        contactsEntity.name=s.toString().trim()
    }
    val contactMobileWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        contactsEntity.mobile=s.toString().trim()
    }
    val contactAddressWatcher = TextViewBindingAdapter.OnTextChanged { s, start, before, count ->
        contactsEntity.address=s.toString().trim()
    }

    // Creates the contact list on first access so callers always get a list
    val linkers: MutableList<Contacts> get() {
        // A null list is replaced once and stored on the entity, so later reads return that same
        // list and additions persist in entity.
        if (entity.linkers == null) {
            entity.linkers = mutableListOf()
        }
        return entity.linkers!!
    }
}

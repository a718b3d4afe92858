/*
 * Abstract binding for the collection confirm detail page. It holds the root LinearLayout and
 * three bindable values: a NoteConfirmDetailed, a record number and a paying unit. Subclasses
 * implement the three setters, setVariable dispatches the generic ids to them, and the getters
 * return the protected fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.veltario.projectmanagement.entity.project_management.NoteConfirmDetailed;
import cn.veltario.projectmanagement.widget.text.TextInfoView;

/**
 * Binding of layout fragment_collection_management_collection_confirm_detail.
 */
public abstract class AbstractNoteDetailBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    @Bindable
    protected NoteConfirmDetailed detailed;

    @Bindable
    protected String recordNo;

    @Bindable
    protected String payUnit;

    protected AbstractNoteDetailBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * setItem and getItem pair with the field detailed, and setSerialNumber and getSerialNumber
     * pair with recordNo, so the accessor names differ from the field names.
     */
    public abstract void setItem(NoteConfirmDetailed detailed);

    public NoteConfirmDetailed getItem() {
        return detailed;
    }

    public abstract void setSerialNumber(String recordNo);

    public String getSerialNumber() {
        return recordNo;
    }

    public abstract void setPayUnit(String payUnit);

    public String getPayUnit() {
        return payUnit;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 24, 30 and 51 route to setItem, setSerialNumber and setPayUnit. A null value passes
        // each cast, while a value of the wrong type throws ClassCastException; any other id
        // returns false.
        if (variableId == 24) {
            setItem((NoteConfirmDetailed) variable);
            return true;
        }
        if (variableId == 30) {
            setSerialNumber((String) variable);
            return true;
        }
        if (variableId == 51) {
            setPayUnit((String) variable);
            return true;
        }
        return false;
    }

    public static AbstractNoteDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, cn.veltario.projectmanagement.R.layout.fragment_collection_management_collection_confirm_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from this detail layout.
     */
    public static AbstractNoteDetailBinding bind(View view) {
        return (AbstractNoteDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, cn.veltario.projectmanagement.R.layout.fragment_collection_management_collection_confirm_detail);
    }
}

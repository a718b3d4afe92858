/*
 * Pushes an observable category entity's industry and category names into two select views,
 * rebinding only what changed. Changes arrive through setEntity or, once the entity is registered
 * in slot 0, through onFieldChange and onChangeEntity. Each of these sets a bit in mDirtyFlags
 * under the instance lock and requests a rebind. executeBindings later takes and clears those bits
 * and writes only the values whose bits are set: 0x1 entity replaced, 0x2 industry name, 0x4
 * category name, 0x8 full refresh.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ApproveCategoryBinding extends ContentDataBinding  {

    
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    
    
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    
    
    public ApproveCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views into the array that the next constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    
    public ApproveCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0] ,(cn.veltario.projectmanagement.widget.edit.MySelectView) bindings[1] ,(cn.veltario.projectmanagement.widget.edit.MySelectView) bindings[2] );
   
        info.setTag(null); 
         
        select1.setTag(null); 
         
        select2.setTag(null); 

        
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both select views.
        invalidateAll(); 
    }


    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    

    
    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        switch (mLocalFieldId) {
            case 0: {
                return onChangeEntity((cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity) object, fieldId);
            }
        }
        return false;
    }


   
   
  @Override
   public void setEntity(cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity Entity) {
       // Registering in slot 0 routes the entity's own property changes to onFieldChange with
       // mLocalFieldId 0.
       updateRegistration(0, Entity);
        
       
       mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= (0x1L);
        }
        notifyPropertyChanged(24);
        super.requestRebind();
   }
    
   
   
    public void invalidateAll() {
         synchronized(this) {
            // This is an assignment, not an OR; 0x8 is in both masks used by executeBindings, so
            // both views are rewritten.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    
    public final boolean onChangeEntity(cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity Entity, int fieldId) {
        
      // 0: all properties, 31: industry name, 11: category name
      if (fieldId == 0) {
             synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }     
            
             else if (fieldId == 31) {
             synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }     
            
             else if (fieldId == 11) {
             synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }     
            
            // Unknown field ids return false and leave the flags untouched.
            return false;
    }


    
    
    
   
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change arriving while views are being written sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        
        String androidXDatabindingXEditTextContentGetStringIndustryNameXString = "";
        String androidXDatabindingXEditTextContentGetStringCategoryNameXString = "";
        // A null entity passes null into nullToEmpty for both names.
        cn.veltario.projectmanagement.entity.ApproveAndInitiateCategoryEntity Entity = mEntity;
        
       //收集局部变量 
        if ((dirtyFlags & 0xfL) != 0) {
           if ((dirtyFlags & 0xbL) != 0) {
                    // read entity.industryName
                    androidXDatabindingXEditTextContentGetStringIndustryNameXString = StringUtils.nullToEmpty((Entity != null ? Entity.getIndustryName() : null));
           }
           if ((dirtyFlags & 0xdL) != 0) {
                    // read entity.categoryName
                    androidXDatabindingXEditTextContentGetStringCategoryNameXString = StringUtils.nullToEmpty((Entity != null ? Entity.getCategoryName() : null));
           }
        }    
        
        
        // 0xb is 0x1|0x2|0x8 and 0xd is 0x1|0x4|0x8. Example: if only categoryName changed, the
        // flags are 0x4. 0x4 & 0xb is 0, so select2 keeps its text, while 0x4 & 0xd is nonzero, so
        // select1 gets the new category name.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setMySelectViewContent(this.select2, androidXDatabindingXEditTextContentGetStringIndustryNameXString);
            
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setMySelectViewContent(this.select1, androidXDatabindingXEditTextContentGetStringCategoryNameXString);
            
        }
    }
    }

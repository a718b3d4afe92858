/*
 * Maps Android data-binding layout ids and root-view tags to the binding classes for 93 layouts.
 * getDataBinder turns an R.layout id into a local number from 1 to 93 through viewIdToLayoutId. It
 * then requires a tag on the root view and hands off to createGroupOneBinding for 1 to 50 or
 * createGroupTwoBinding for 51 to 93. Each factory case accepts only its one "layout/<name>_0" tag
 * before it constructs a binding, and throws for any other tag. getLayoutId works the other way,
 * from tag to R.layout id, through LayoutIdLookup. Both static tables are filled once at class
 * initialization, and this class only reads them after that.
 */
package cn.veltario.projectmanagement;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogTimeQuantumBinding;
import unnamed.FragmentCollectionManagementCollectionInvoiceDetailBinding;
import unnamed.TaskManagementItemBinding;
import unnamed.ContractItemBinding;
import unnamed.NoteInvoiceItemBinding;
import unnamed.TaskManagementItemBinding2;
import unnamed.EditItemBinding;
import unnamed.FragmentAddApproveAndInitiateAProjectListBinding;
import unnamed.CollectionDetailBinding;
import unnamed.ButtonBarBinding;
import unnamed.ItemContractReviewMemoRecordBinding;
import unnamed.ItemProjectManagementListFragmentBinding;
import unnamed.ItemProjectReviewListFragmentBinding;
import unnamed.PopupMyResponsibleTaskLocatingBinding;
import unnamed.FragmentAddCollectionInformationBinding;
import unnamed.CollectionInvoiceBinding;
import unnamed.ApproveAndInitiateAProjectBinding;
import unnamed.ItemCustomerInformationFragmentListBinding;
import unnamed.ItemProjectManagementMemberListFragmentBinding;
import unnamed.ItemSelectCategoryListFragmentBinding;
import unnamed.PopupProjectManagementFinancialAffairsLocatingBinding;
import unnamed.CollectionInvoiceBinding2;
import unnamed.FragmentInvoiceCancellationListFooterBinding;
import unnamed.CustomerInfoBinding;
import unnamed.ApproveProjectBinding;
import unnamed.ItemProjectManagementMyResponsibleTaskCollectionAllocationListBinding;
import unnamed.EmployeeDetailBinding;
import unnamed.ProjectLocatingBinding;
import unnamed.FragmentAddCustomerBinding;
import unnamed.FragmentInvoiceCancellationListHeaderBinding;
import unnamed.ItemAddApproveCategoryListFragmentBinding;
import unnamed.ItemDepartmentSearchBinding;
import unnamed.ItemProjectManagementMyResponsibleTaskListFragmentBinding;
import unnamed.ItemSelectPayUnitFragmentListBinding;
import unnamed.PopupProjectReviewListLocatingBinding;
import unnamed.TaskFormBinding;
import unnamed.CollectionCancelBinding;
import unnamed.ContactsItemBinding;
import unnamed.FileItemBinding;
import unnamed.TaskManagementBinding;
import unnamed.EmployeeItemBinding;
import unnamed.ApproveCategoryBinding;
import unnamed.FragmentAddTaskMemberBinding;
import unnamed.ApproveProjectBinding2;
import unnamed.ButtonBarBinding2;
import unnamed.InvoiceConfirmBinding;
import unnamed.ItemProjectManagementPaymentManagementListFragmentBinding;
import unnamed.ItemVersionListFragmentBinding;
import unnamed.PopupSimpleProjectCancellationBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.InvoiceDetailBinding;
import unnamed.ProjectFormBinding;
import unnamed.ItemAddTaskMemberBinding;
import unnamed.ItemProjectManagementAllMemberListFragmentBinding;
import unnamed.ItemProjectManagementProgressReportInfoListBinding;
import unnamed.PopupAddCustomerBinding;
import unnamed.ProgressReportAddFragmentBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.ApproveProjectDetailBinding;
import unnamed.FragmentProjectManagementApproveAndInitiateAProjectAuditBinding;
import unnamed.ItemApproveAndInitiateAProjectApprovedMemoBinding;
import unnamed.ItemProjectManagementApproveAndInitiateAProjectAuditListFragmentBinding;
import unnamed.ItemProjectManagementProgressReportListFragmentBinding;
import unnamed.PopupApproveAndInitiateAProjectLocatingBinding;
import unnamed.ProjectManagementCollectionManagementListFragmentBinding;
import unnamed.CollectionDetailBinding2;
import unnamed.ApproveProjectBinding3;
import unnamed.ItemApproveAndInitiateAProjectAuditListFragmentBinding;
import unnamed.ItemProjectManagementApproveAndInitiateAProjectListFragmentBinding;
import unnamed.ProjectCloseoutBinding;
import unnamed.PopupProjectManagementProjectCloseoutLocatingBinding;
import unnamed.ProjectManagementContractReviewAuditFragmentBinding;
import unnamed.AddApproveCategoryTypeFragmentBinding;
import unnamed.ContractReviewBinding;
import unnamed.FragmentProjectManagementPaymentInfoBinding;
import unnamed.ItemApproveAndInitiateAProjectListFragmentBinding;
import unnamed.ItemProjectManagementCollectionAllocationListBinding;
import unnamed.ItemProjectManagementTaskCollectionAllocationListBinding;
import unnamed.PopupContractManagementLocatingBinding;
import unnamed.ProjectManagementContractReviewInfoFragmentBinding;
import unnamed.ContractDetailBinding;
import unnamed.FragmentCollectionManagementCollectionAllocationDetailBinding;
import unnamed.FragmentProjectManagementProjectCloseoutAuditBinding;
import unnamed.ItemApproveCategoryInfoFragmentBinding;
import unnamed.ItemProjectManagementCollectionManagementListFragmentBinding;
import unnamed.ItemProjectManagementTaskInfoListFragmentBinding;
import unnamed.PopupCustomerLocatingBinding;
import unnamed.ProjectManagementPaymentManagementListFragmentBinding;
import unnamed.ViewBindingRoot;
import unnamed.NoteConfirmDetailBinding;
import unnamed.ProjectCloseoutBinding2;
import unnamed.ItemContractInfoListFragmentBinding;
import unnamed.ItemProjectManagementContractReviewListFragmentBinding;
import unnamed.TaskDetailBinding;
import unnamed.PopupLocatingBinding2;

/**
 * Keeps no instance state: every method works only from its arguments and the two static tables,
 * so any instance gives the same answers as any other. The five overrides are collectDependencies,
 * the two getDataBinder forms, getLayoutId and convertBrIdToString. The two public createGroup
 * methods serve the single-view getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run without gaps from 1 to 93, in the alphabetical order of the layout
   * names. Zero must stay unused, because SparseIntArray.get answers 0 for a missing key and
   * getDataBinder treats 0 as unknown, so a layout numbered 0 could never be bound. The numbers
   * also choose the factory method: (n - 1) / 50 is 0 for 1..50 and 1 for 51..93. A new layout
   * therefore needs a number, a viewIdToLayoutId entry, a case in the matching group method and a
   * LayoutIdLookup tag, all kept in step.
   */
  private static final int LAYOUT_ADDAPPROVECATEGORYTYPEFRAGMENT = 1;
  private static final int LAYOUT_CONTRACTREVIEWINFOFRAGMENT = 2;
  private static final int LAYOUT_DIALOGPROJECTMANAGEMENTWEIGHTALLOCATION = 3;
  /**
   * Number 4 is used as the running example below: R.layout.dialog_time_quantum maps to 4, (4 - 1)
   * / 50 = 0 sends it to the first group, and only the tag "layout/dialog_time_quantum_0" is
   * accepted there.
   */
  private static final int LAYOUT_DIALOGTIMEQUANTUM = 4;
  private static final int LAYOUT_FRAGMENTADDAPPROVEANDINITIATEAPROJECTLIST = 5;
  private static final int LAYOUT_FRAGMENTADDCOLLECTIONINFORMATION = 6;
  private static final int LAYOUT_FRAGMENTADDCOLLECTIONMANAGEMENT = 7;
  private static final int LAYOUT_FRAGMENTADDCUSTOMER = 8;
  private static final int LAYOUT_FRAGMENTADDPROJECTTASK = 9;
  private static final int LAYOUT_FRAGMENTADDTASKMEMBER = 10;
  private static final int LAYOUT_FRAGMENTAPPLICATIONINVOICE = 11;
  private static final int LAYOUT_FRAGMENTAPPROVEANDINITIATEAPROJECTAUDIT = 12;
  private static final int LAYOUT_FRAGMENTAPPROVEANDINITIATEAPROJECTINFO = 13;
  private static final int LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTADDCONTRACT = 14;
  private static final int LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTCOLLECTIONALLOCATIONDETAIL = 15;
  private static final int LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTCOLLECTIONCONFIRMDETAIL = 16;
  private static final int LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTCOLLECTIONINVOICEDETAIL = 17;
  private static final int LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTINFO = 18;
  private static final int LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTINVOICEVERIFY = 19;
  private static final int LAYOUT_FRAGMENTINVOICECANCELLATIONLISTFOOTER = 20;
  private static final int LAYOUT_FRAGMENTINVOICECANCELLATIONLISTHEADER = 21;
  private static final int LAYOUT_FRAGMENTINVOICECANCELLATIONLISTINFO = 22;
  private static final int LAYOUT_FRAGMENTMYRESPONSIBLEPROJECTBASEINFO = 23;
  private static final int LAYOUT_FRAGMENTPROJECTMANAGEMENTADDPAYMENTMANAGEMENT = 24;
  private static final int LAYOUT_FRAGMENTPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTAUDIT = 25;
  private static final int LAYOUT_FRAGMENTPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTINFO = 26;
  private static final int LAYOUT_FRAGMENTPROJECTMANAGEMENTPAYMENTINFO = 27;
  private static final int LAYOUT_FRAGMENTPROJECTMANAGEMENTPROJECTCLOSEOUT = 28;
  private static final int LAYOUT_FRAGMENTPROJECTMANAGEMENTPROJECTCLOSEOUTAUDIT = 29;
  private static final int LAYOUT_FRAGMENTPROJECTMANAGEMENTTASKINFO = 30;
  private static final int LAYOUT_FRAGMENTPROJECTMANAGERADDAPPROVEANDINITIATEAPROJECTFOOTER = 31;
  private static final int LAYOUT_FRAGMENTPROJECTMANAGERADDAPPROVEANDINITIATEAPROJECTLIST = 32;
  private static final int LAYOUT_HEADERCUSTOMERINFORMATIONFRAGMENT = 33;
  private static final int LAYOUT_ITEMADDAPPROVECATEGORYLISTFRAGMENT = 34;
  private static final int LAYOUT_ITEMADDCUSTOMERLIST = 35;
  private static final int LAYOUT_ITEMADDPAYMENTMANAGEMENTFRAGMENT = 36;
  private static final int LAYOUT_ITEMADDTASKMEMBER = 37;
  private static final int LAYOUT_ITEMAPPROVEANDINITIATEAPROJECTAPPROVEDMEMO = 38;
  private static final int LAYOUT_ITEMAPPROVEANDINITIATEAPROJECTAUDITLISTFRAGMENT = 39;
  private static final int LAYOUT_ITEMAPPROVEANDINITIATEAPROJECTLISTFRAGMENT = 40;
  private static final int LAYOUT_ITEMAPPROVECATEGORYINFOFRAGMENT = 41;
  private static final int LAYOUT_ITEMCONTRACTINFOLISTFRAGMENT = 42;
  private static final int LAYOUT_ITEMCONTRACTMANAGEMENTLISTFRAGMENT = 43;
  private static final int LAYOUT_ITEMCONTRACTREVIEWMEMORECORD = 44;
  private static final int LAYOUT_ITEMCUSTOMERINFORMATIONFRAGMENTLIST = 45;
  private static final int LAYOUT_ITEMDEPARTMENTPROJECTMANAGEMENTLISTFRAGMENT = 46;
  private static final int LAYOUT_ITEMDEPARTMENTSEARCH = 47;
  private static final int LAYOUT_ITEMFILEFRAGMENT = 48;
  private static final int LAYOUT_ITEMINVOICECANCELLATIONMANAGEMENTLISTFRAGMENT = 49;
  /**
   * Number 50 is the last one routed to createGroupOneBinding, since (50 - 1) / 50 = 0 under
   * integer division. Renumbering across this boundary means moving the case from one factory
   * method to the other.
   */
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTALLMEMBERLISTFRAGMENT = 50;
  /**
   * Number 51 opens the second block: (51 - 1) / 50 = 1, so its case lives in
   * createGroupTwoBinding and not in the first group method.
   */
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTAUDITLISTFRAGMENT = 51;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTLISTFRAGMENT = 52;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTCOLLECTIONALLOCATIONLIST = 53;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTCOLLECTIONMANAGEMENTLISTFRAGMENT = 54;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTCONTRACTREVIEWLISTFRAGMENT = 55;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTINVOICECANCELLATIONLIST = 56;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTLISTFRAGMENT = 57;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTMEMBERLISTFRAGMENT = 58;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTMYRESPONSIBLETASKCOLLECTIONALLOCATIONLIST = 59;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTMYRESPONSIBLETASKLISTFRAGMENT = 60;
  /**
   * This constant's name spells RESPONSIBLE, but the layout it stands for, and the tag checked for
   * it, spell respponsible. The layout-side spelling must be kept wherever the tag string or the
   * R.layout name is written.
   */
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTMYRESPONSIBLETASKMANAGEMENTLISTFRAGMENT = 61;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTPAYMENTMANAGEMENTLISTFRAGMENT = 62;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTPROGRESSREPORTINFOLIST = 63;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTPROGRESSREPORTLISTFRAGMENT = 64;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTPROJECTCLOSEOUTLISTFRAGMENT = 65;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTTASKCOLLECTIONALLOCATIONLIST = 66;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTTASKINFOLISTFRAGMENT = 67;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTTASKMANAGEMENTLISTFRAGMENT = 68;
  private static final int LAYOUT_ITEMPROJECTMANAGEMENTWEIGHTALLOCATION = 69;
  private static final int LAYOUT_ITEMPROJECTREVIEWLISTFRAGMENT = 70;
  private static final int LAYOUT_ITEMSELECTCATEGORYLISTFRAGMENT = 71;
  private static final int LAYOUT_ITEMSELECTEMPLOYEE = 72;
  private static final int LAYOUT_ITEMSELECTPAYUNITFRAGMENTLIST = 73;
  private static final int LAYOUT_ITEMUPDATEEMPLOYEE = 74;
  private static final int LAYOUT_ITEMVERSIONLISTFRAGMENT = 75;
  private static final int LAYOUT_POPUPADDCUSTOMER = 76;
  private static final int LAYOUT_POPUPAPPROVEANDINITIATEAPROJECTLOCATING = 77;
  private static final int LAYOUT_POPUPAPPROVEANDINITIATEAPROJECTMANAGEMENTLOCATING = 78;
  private static final int LAYOUT_POPUPCONTRACTMANAGEMENTLOCATING = 79;
  private static final int LAYOUT_POPUPCUSTOMERLOCATING = 80;
  private static final int LAYOUT_POPUPFINANCIALAFFAIRSLOCATING = 81;
  private static final int LAYOUT_POPUPMYRESPONSIBLEPROJECTLOCATING = 82;
  private static final int LAYOUT_POPUPMYRESPONSIBLETASKLOCATING = 83;
  private static final int LAYOUT_POPUPPROJECTMANAGEMENTFINANCIALAFFAIRSLOCATING = 84;
  private static final int LAYOUT_POPUPPROJECTMANAGEMENTPROJECTCLOSEOUTLOCATING = 85;
  private static final int LAYOUT_POPUPPROJECTREVIEWLISTLOCATING = 86;
  private static final int LAYOUT_POPUPSELECTCATEGORYLISTFRAGMENT = 87;
  private static final int LAYOUT_POPUPSIMPLEPROJECTCANCELLATION = 88;
  private static final int LAYOUT_PROGRESSREPORTADDFRAGMENT = 89;
  private static final int LAYOUT_PROJECTMANAGEMENTCOLLECTIONMANAGEMENTLISTFRAGMENT = 90;
  private static final int LAYOUT_PROJECTMANAGEMENTCONTRACTREVIEWAUDITFRAGMENT = 91;
  private static final int LAYOUT_PROJECTMANAGEMENTCONTRACTREVIEWINFOFRAGMENT = 92;
  /**
   * Number 93 is the highest and gives (93 - 1) / 50 = 1. Numbers 101 and up would give 2, which
   * the switch in getDataBinder has no case for, so such layouts would be answered with null
   * unless a third group method and case were added.
   */
  private static final int LAYOUT_PROJECTMANAGEMENTPAYMENTMANAGEMENTLISTFRAGMENT = 93;

  /**
   * Keyed by R.layout resource ids, whatever the name suggests, with the local numbers above as
   * values. Both getDataBinder forms read it. An id that is absent reads back as 0, which they
   * treat as a layout this mapper does not handle.
   */
  public static final SparseIntArray viewIdToLayoutId;

  static {
    // Sized for exactly the 93 entries put below, so the backing arrays do not grow while the
    // class initializes. SparseIntArray keeps its keys sorted and finds them by binary search, so
    // the put order here does not affect lookups. Putting the same key twice would keep only the
    // later value.
    viewIdToLayoutId = new SparseIntArray(93);
    // Each R.layout id appears once and each local number appears once, so the table is
    // one-to-one. The same 93 layouts appear again in LayoutIdLookup, keyed by tag instead of id.
    viewIdToLayoutId.put(R.layout.add_approve_category_type_fragment, LAYOUT_ADDAPPROVECATEGORYTYPEFRAGMENT);
    viewIdToLayoutId.put(R.layout.contract_review_info_fragment, LAYOUT_CONTRACTREVIEWINFOFRAGMENT);
    viewIdToLayoutId.put(R.layout.dialog_project_management_weight_allocation, LAYOUT_DIALOGPROJECTMANAGEMENTWEIGHTALLOCATION);
    viewIdToLayoutId.put(R.layout.dialog_time_quantum, LAYOUT_DIALOGTIMEQUANTUM);
    viewIdToLayoutId.put(R.layout.fragment_add_approve_and_initiate_a_project_list, LAYOUT_FRAGMENTADDAPPROVEANDINITIATEAPROJECTLIST);
    viewIdToLayoutId.put(R.layout.fragment_add_collection_information, LAYOUT_FRAGMENTADDCOLLECTIONINFORMATION);
    viewIdToLayoutId.put(R.layout.fragment_add_collection_management, LAYOUT_FRAGMENTADDCOLLECTIONMANAGEMENT);
    viewIdToLayoutId.put(R.layout.fragment_add_customer, LAYOUT_FRAGMENTADDCUSTOMER);
    viewIdToLayoutId.put(R.layout.fragment_add_project_task, LAYOUT_FRAGMENTADDPROJECTTASK);
    viewIdToLayoutId.put(R.layout.fragment_add_task_member, LAYOUT_FRAGMENTADDTASKMEMBER);
    viewIdToLayoutId.put(R.layout.fragment_application_invoice, LAYOUT_FRAGMENTAPPLICATIONINVOICE);
    viewIdToLayoutId.put(R.layout.fragment_approve_and_initiate_a_project_audit, LAYOUT_FRAGMENTAPPROVEANDINITIATEAPROJECTAUDIT);
    viewIdToLayoutId.put(R.layout.fragment_approve_and_initiate_a_project_info, LAYOUT_FRAGMENTAPPROVEANDINITIATEAPROJECTINFO);
    viewIdToLayoutId.put(R.layout.fragment_collection_management_add_contract, LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTADDCONTRACT);
    viewIdToLayoutId.put(R.layout.fragment_collection_management_collection_allocation_detail, LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTCOLLECTIONALLOCATIONDETAIL);
    viewIdToLayoutId.put(R.layout.fragment_collection_management_collection_confirm_detail, LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTCOLLECTIONCONFIRMDETAIL);
    viewIdToLayoutId.put(R.layout.fragment_collection_management_collection_invoice_detail, LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTCOLLECTIONINVOICEDETAIL);
    viewIdToLayoutId.put(R.layout.fragment_collection_management_info, LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTINFO);
    viewIdToLayoutId.put(R.layout.fragment_collection_management_invoice_verify, LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTINVOICEVERIFY);
    viewIdToLayoutId.put(R.layout.fragment_invoice_cancellation_list_footer, LAYOUT_FRAGMENTINVOICECANCELLATIONLISTFOOTER);
    viewIdToLayoutId.put(R.layout.fragment_invoice_cancellation_list_header, LAYOUT_FRAGMENTINVOICECANCELLATIONLISTHEADER);
    viewIdToLayoutId.put(R.layout.fragment_invoice_cancellation_list_info, LAYOUT_FRAGMENTINVOICECANCELLATIONLISTINFO);
    viewIdToLayoutId.put(R.layout.fragment_my_responsible_project_base_info, LAYOUT_FRAGMENTMYRESPONSIBLEPROJECTBASEINFO);
    viewIdToLayoutId.put(R.layout.fragment_project_management_add_payment_management, LAYOUT_FRAGMENTPROJECTMANAGEMENTADDPAYMENTMANAGEMENT);
    viewIdToLayoutId.put(R.layout.fragment_project_management_approve_and_initiate_a_project_audit, LAYOUT_FRAGMENTPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTAUDIT);
    viewIdToLayoutId.put(R.layout.fragment_project_management_approve_and_initiate_a_project_info, LAYOUT_FRAGMENTPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTINFO);
    viewIdToLayoutId.put(R.layout.fragment_project_management_payment_info, LAYOUT_FRAGMENTPROJECTMANAGEMENTPAYMENTINFO);
    viewIdToLayoutId.put(R.layout.fragment_project_management_project_closeout, LAYOUT_FRAGMENTPROJECTMANAGEMENTPROJECTCLOSEOUT);
    viewIdToLayoutId.put(R.layout.fragment_project_management_project_closeout_audit, LAYOUT_FRAGMENTPROJECTMANAGEMENTPROJECTCLOSEOUTAUDIT);
    viewIdToLayoutId.put(R.layout.fragment_project_management_task_info, LAYOUT_FRAGMENTPROJECTMANAGEMENTTASKINFO);
    viewIdToLayoutId.put(R.layout.fragment_project_manager_add_approve_and_initiate_a_project_footer, LAYOUT_FRAGMENTPROJECTMANAGERADDAPPROVEANDINITIATEAPROJECTFOOTER);
    viewIdToLayoutId.put(R.layout.fragment_project_manager_add_approve_and_initiate_a_project_list, LAYOUT_FRAGMENTPROJECTMANAGERADDAPPROVEANDINITIATEAPROJECTLIST);
    viewIdToLayoutId.put(R.layout.header_customer_information_fragment, LAYOUT_HEADERCUSTOMERINFORMATIONFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_add_approve_category_list_fragment, LAYOUT_ITEMADDAPPROVECATEGORYLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_add_customer_list, LAYOUT_ITEMADDCUSTOMERLIST);
    viewIdToLayoutId.put(R.layout.item_add_payment_management_fragment, LAYOUT_ITEMADDPAYMENTMANAGEMENTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_add_task_member, LAYOUT_ITEMADDTASKMEMBER);
    viewIdToLayoutId.put(R.layout.item_approve_and_initiate_a_project_approved_memo, LAYOUT_ITEMAPPROVEANDINITIATEAPROJECTAPPROVEDMEMO);
    viewIdToLayoutId.put(R.layout.item_approve_and_initiate_a_project_audit_list_fragment, LAYOUT_ITEMAPPROVEANDINITIATEAPROJECTAUDITLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_approve_and_initiate_a_project_list_fragment, LAYOUT_ITEMAPPROVEANDINITIATEAPROJECTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_approve_category_info_fragment, LAYOUT_ITEMAPPROVECATEGORYINFOFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_contract_info_list_fragment, LAYOUT_ITEMCONTRACTINFOLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_contract_management_list_fragment, LAYOUT_ITEMCONTRACTMANAGEMENTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_contract_review_memo_record, LAYOUT_ITEMCONTRACTREVIEWMEMORECORD);
    viewIdToLayoutId.put(R.layout.item_customer_information_fragment_list, LAYOUT_ITEMCUSTOMERINFORMATIONFRAGMENTLIST);
    viewIdToLayoutId.put(R.layout.item_department_project_management_list_fragment, LAYOUT_ITEMDEPARTMENTPROJECTMANAGEMENTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_department_search, LAYOUT_ITEMDEPARTMENTSEARCH);
    viewIdToLayoutId.put(R.layout.item_file_fragment, LAYOUT_ITEMFILEFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_invoice_cancellation_management_list_fragment, LAYOUT_ITEMINVOICECANCELLATIONMANAGEMENTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_all_member_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTALLMEMBERLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_approve_and_initiate_a_project_audit_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTAUDITLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_approve_and_initiate_a_project_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_collection_allocation_list, LAYOUT_ITEMPROJECTMANAGEMENTCOLLECTIONALLOCATIONLIST);
    viewIdToLayoutId.put(R.layout.item_project_management_collection_management_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTCOLLECTIONMANAGEMENTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_contract_review_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTCONTRACTREVIEWLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_invoice_cancellation_list, LAYOUT_ITEMPROJECTMANAGEMENTINVOICECANCELLATIONLIST);
    viewIdToLayoutId.put(R.layout.item_project_management_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_member_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTMEMBERLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_my_responsible_task_collection_allocation_list, LAYOUT_ITEMPROJECTMANAGEMENTMYRESPONSIBLETASKCOLLECTIONALLOCATIONLIST);
    viewIdToLayoutId.put(R.layout.item_project_management_my_responsible_task_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTMYRESPONSIBLETASKLISTFRAGMENT);
    // The respponsible spelling is the resource name itself. It is paired with the
    // RESPONSIBLE-spelled constant, number 61, whose case sits in the second group.
    viewIdToLayoutId.put(R.layout.item_project_management_my_respponsible_task_management_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTMYRESPONSIBLETASKMANAGEMENTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_payment_management_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTPAYMENTMANAGEMENTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_progress_report_info_list, LAYOUT_ITEMPROJECTMANAGEMENTPROGRESSREPORTINFOLIST);
    viewIdToLayoutId.put(R.layout.item_project_management_progress_report_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTPROGRESSREPORTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_project_closeout_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTPROJECTCLOSEOUTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_task_collection_allocation_list, LAYOUT_ITEMPROJECTMANAGEMENTTASKCOLLECTIONALLOCATIONLIST);
    viewIdToLayoutId.put(R.layout.item_project_management_task_info_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTTASKINFOLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_task_management_list_fragment, LAYOUT_ITEMPROJECTMANAGEMENTTASKMANAGEMENTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_project_management_weight_allocation, LAYOUT_ITEMPROJECTMANAGEMENTWEIGHTALLOCATION);
    viewIdToLayoutId.put(R.layout.item_project_review_list_fragment, LAYOUT_ITEMPROJECTREVIEWLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_select_category_list_fragment, LAYOUT_ITEMSELECTCATEGORYLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.item_select_employee, LAYOUT_ITEMSELECTEMPLOYEE);
    viewIdToLayoutId.put(R.layout.item_select_pay_unit_fragment_list, LAYOUT_ITEMSELECTPAYUNITFRAGMENTLIST);
    viewIdToLayoutId.put(R.layout.item_update_employee, LAYOUT_ITEMUPDATEEMPLOYEE);
    viewIdToLayoutId.put(R.layout.item_version_list_fragment, LAYOUT_ITEMVERSIONLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.popup_add_customer, LAYOUT_POPUPADDCUSTOMER);
    viewIdToLayoutId.put(R.layout.popup_approve_and_initiate_a_project_locating, LAYOUT_POPUPAPPROVEANDINITIATEAPROJECTLOCATING);
    viewIdToLayoutId.put(R.layout.popup_approve_and_initiate_a_project_management_locating, LAYOUT_POPUPAPPROVEANDINITIATEAPROJECTMANAGEMENTLOCATING);
    viewIdToLayoutId.put(R.layout.popup_contract_management_locating, LAYOUT_POPUPCONTRACTMANAGEMENTLOCATING);
    viewIdToLayoutId.put(R.layout.popup_customer_locating, LAYOUT_POPUPCUSTOMERLOCATING);
    viewIdToLayoutId.put(R.layout.popup_financial_affairs_locating, LAYOUT_POPUPFINANCIALAFFAIRSLOCATING);
    viewIdToLayoutId.put(R.layout.popup_my_responsible_project_locating, LAYOUT_POPUPMYRESPONSIBLEPROJECTLOCATING);
    viewIdToLayoutId.put(R.layout.popup_my_responsible_task_locating, LAYOUT_POPUPMYRESPONSIBLETASKLOCATING);
    viewIdToLayoutId.put(R.layout.popup_project_management_financial_affairs_locating, LAYOUT_POPUPPROJECTMANAGEMENTFINANCIALAFFAIRSLOCATING);
    viewIdToLayoutId.put(R.layout.popup_project_management_project_closeout_locating, LAYOUT_POPUPPROJECTMANAGEMENTPROJECTCLOSEOUTLOCATING);
    viewIdToLayoutId.put(R.layout.popup_project_review_list_locating, LAYOUT_POPUPPROJECTREVIEWLISTLOCATING);
    viewIdToLayoutId.put(R.layout.popup_select_category_list_fragment, LAYOUT_POPUPSELECTCATEGORYLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.popup_simple_project_cancellation, LAYOUT_POPUPSIMPLEPROJECTCANCELLATION);
    viewIdToLayoutId.put(R.layout.progress_report_add_fragment, LAYOUT_PROGRESSREPORTADDFRAGMENT);
    viewIdToLayoutId.put(R.layout.project_management_collection_management_list_fragment, LAYOUT_PROJECTMANAGEMENTCOLLECTIONMANAGEMENTLISTFRAGMENT);
    viewIdToLayoutId.put(R.layout.project_management_contract_review_audit_fragment, LAYOUT_PROJECTMANAGEMENTCONTRACTREVIEWAUDITFRAGMENT);
    viewIdToLayoutId.put(R.layout.project_management_contract_review_info_fragment, LAYOUT_PROJECTMANAGEMENTCONTRACTREVIEWINFOFRAGMENT);
    // Last of the 93 puts. A layout left out of this table gets 0 from get and is never bound by
    // this mapper, even if a group method has a case for it.
    viewIdToLayoutId.put(R.layout.project_management_payment_management_list_fragment, LAYOUT_PROJECTMANAGEMENTPAYMENTMANAGEMENTLISTFRAGMENT);
  }

  /**
   * Returns a new list with a new mapper instance on every call. Nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Lists the androidx base adapters mapper as the only dependency, next to this module's own
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Takes an R.layout id and the root view inflated from that layout. An unknown id gives null. A
   * known id whose root has a null tag gives a RuntimeException. A known id with a tag goes to a
   * group method, which returns the binding or throws IllegalArgumentException if the tag differs
   * from the expected string. bindingComponent is passed unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The id of R.layout.dialog_time_quantum yields 4. An id from another module, or any int
    // missing from the table, yields 0.
    int localizedLayoutId = viewIdToLayoutId.get(layoutId);
    // Only positive numbers go on. A 0 from a missed lookup skips both the tag check and the
    // switch and ends at return null.
    if (localizedLayoutId > 0) {
      // The tag is read before the group is chosen, so a missing tag is reported the same way for
      // every known layout. It stays an Object because the group methods compare it with equals on
      // the expected string and never cast it.
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose root has no tag counts as an error, not as an unhandled layout, so
        // it fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50 land here. For number 4, (4 - 1) / 50 = 0, so dialog_time_quantum is
        // built by createGroupOneBinding.
        case  0: {
          return createGroupOneBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 93 land here. For number 76, popup_add_customer, (76 - 1) / 50 = 1.
        case  1: {
          return createGroupTwoBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids and for any group value other than 0 or 1. With numbers
    // capped at 93, the second case cannot arise.
    return null;
  }

  /**
   * The multi-root form takes several root views for one layout. For known layouts it checks the
   * first view's tag in the same way as the single-view form. No binding is constructed from an
   * array here, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null before the table is
    // consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewIdToLayoutId.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on later roots in the array are never read.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown ids and for known ids whose first root has a tag.
    return null;
  }

  /**
   * Turns a root-view tag string back into its R.layout id, the inverse of the tag checks made in
   * the group methods.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. The map holds no null key, so
    // HashMap.get(null) would have led to the same 0.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case-sensitive, including the "layout/" prefix and the "_0" suffix.
    // "layout/dialog_time_quantum_0" finds R.layout.dialog_time_quantum, while
    // "dialog_time_quantum" finds nothing.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    // The null check comes before unboxing, since unboxing a missed lookup would throw
    // NullPointerException. Android resource ids are never 0, so 0 cannot be mistaken for a found
    // layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The bindings here number their variables themselves, so no BR id has a name to report.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Answers null for every localId, zero and negative values included, without any lookup.
    return null;
  }

  /**
   * Builds bindings for local numbers 1 to 50. It expects the non-null tag that getDataBinder
   * ensures. A null tag is still handled: the equals test fails and the case throws
   * IllegalArgumentException with "null" in its message. Each case accepts exactly one tag ending
   * in _0 and falls back to no other variant.
   */
  public final ViewDataBinding createGroupOneBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Switches on the local number, not on the R.layout id. Direct callers must translate through
    // viewIdToLayoutId first, or an id will miss every case and get null.
    switch(localizedLayoutId) {
      case  LAYOUT_ADDAPPROVECATEGORYTYPEFRAGMENT: {
        // The literal sits on the left of equals, so a tag that is not a String, or is null, gives
        // false instead of an exception, and control reaches the throw below.
        if ("layout/add_approve_category_type_fragment_0".equals(tag)) {
          return new AddApproveCategoryTypeFragmentBinding(bindingComponent, view);
        }
        // The concatenation uses the tag's toString, so the message shows whatever object was
        // found on the root view. It helps tell a wrong layout variant from an unrelated tag.
        throw new IllegalArgumentException("The tag for add_approve_category_type_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTRACTREVIEWINFOFRAGMENT: {
        if ("layout/contract_review_info_fragment_0".equals(tag)) {
          // contract_review_info_fragment is bound by ContractDetailBinding. Binding class names
          // here do not always echo the layout name, so the case body, not the name, tells which
          // class a layout gets.
          return new ContractDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contract_review_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROJECTMANAGEMENTWEIGHTALLOCATION: {
        if ("layout/dialog_project_management_weight_allocation_0".equals(tag)) {
          // dialog_project_management_weight_allocation is bound by ViewBindingRoot. Searching for
          // a class named after this layout will not find it.
          return new ViewBindingRoot(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_project_management_weight_allocation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIMEQUANTUM: {
        if ("layout/dialog_time_quantum_0".equals(tag)) {
          return new DialogTimeQuantumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_quantum is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDAPPROVEANDINITIATEAPROJECTLIST: {
        if ("layout/fragment_add_approve_and_initiate_a_project_list_0".equals(tag)) {
          return new FragmentAddApproveAndInitiateAProjectListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_approve_and_initiate_a_project_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCOLLECTIONINFORMATION: {
        if ("layout/fragment_add_collection_information_0".equals(tag)) {
          return new FragmentAddCollectionInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_collection_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCOLLECTIONMANAGEMENT: {
        if ("layout/fragment_add_collection_management_0".equals(tag)) {
          // fragment_add_collection_management gets CollectionInvoiceBinding2. It is a separate
          // class from CollectionInvoiceBinding, which is built for
          // fragment_collection_management_invoice_verify at number 19.
          return new CollectionInvoiceBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_collection_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCUSTOMER: {
        if ("layout/fragment_add_customer_0".equals(tag)) {
          return new FragmentAddCustomerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPROJECTTASK: {
        if ("layout/fragment_add_project_task_0".equals(tag)) {
          // fragment_add_project_task is bound by TaskFormBinding, whose name does not follow the
          // layout name.
          return new TaskFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_project_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDTASKMEMBER: {
        if ("layout/fragment_add_task_member_0".equals(tag)) {
          return new FragmentAddTaskMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_task_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLICATIONINVOICE: {
        if ("layout/fragment_application_invoice_0".equals(tag)) {
          // fragment_application_invoice is bound by InvoiceDetailBinding.
          return new InvoiceDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_application_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPROVEANDINITIATEAPROJECTAUDIT: {
        if ("layout/fragment_approve_and_initiate_a_project_audit_0".equals(tag)) {
          // fragment_approve_and_initiate_a_project_audit is bound by ApproveProjectDetailBinding.
          // The layout with the longer project_management name at number 25 gets its own class.
          return new ApproveProjectDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approve_and_initiate_a_project_audit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPROVEANDINITIATEAPROJECTINFO: {
        if ("layout/fragment_approve_and_initiate_a_project_info_0".equals(tag)) {
          // fragment_approve_and_initiate_a_project_info yields CollectionDetailBinding2.
          // CollectionDetailBinding belongs to fragment_collection_management_info at number 18,
          // and the two are separate classes.
          return new CollectionDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approve_and_initiate_a_project_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTADDCONTRACT: {
        if ("layout/fragment_collection_management_add_contract_0".equals(tag)) {
          return new ContractReviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_management_add_contract is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTCOLLECTIONALLOCATIONDETAIL: {
        if ("layout/fragment_collection_management_collection_allocation_detail_0".equals(tag)) {
          return new FragmentCollectionManagementCollectionAllocationDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_management_collection_allocation_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTCOLLECTIONCONFIRMDETAIL: {
        if ("layout/fragment_collection_management_collection_confirm_detail_0".equals(tag)) {
          // fragment_collection_management_collection_confirm_detail is bound by
          // NoteConfirmDetailBinding. Its neighbours at 15 and 17 keep class names that follow
          // their layouts.
          return new NoteConfirmDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_management_collection_confirm_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTCOLLECTIONINVOICEDETAIL: {
        if ("layout/fragment_collection_management_collection_invoice_detail_0".equals(tag)) {
          return new FragmentCollectionManagementCollectionInvoiceDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_management_collection_invoice_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTINFO: {
        if ("layout/fragment_collection_management_info_0".equals(tag)) {
          return new CollectionDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_management_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONMANAGEMENTINVOICEVERIFY: {
        if ("layout/fragment_collection_management_invoice_verify_0".equals(tag)) {
          return new CollectionInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_management_invoice_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVOICECANCELLATIONLISTFOOTER: {
        if ("layout/fragment_invoice_cancellation_list_footer_0".equals(tag)) {
          return new FragmentInvoiceCancellationListFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_cancellation_list_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVOICECANCELLATIONLISTHEADER: {
        if ("layout/fragment_invoice_cancellation_list_header_0".equals(tag)) {
          return new FragmentInvoiceCancellationListHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_cancellation_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVOICECANCELLATIONLISTINFO: {
        if ("layout/fragment_invoice_cancellation_list_info_0".equals(tag)) {
          // fragment_invoice_cancellation_list_info is bound by CollectionCancelBinding, while the
          // header and footer layouts at 21 and 20 keep classes named after their layouts.
          return new CollectionCancelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_cancellation_list_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYRESPONSIBLEPROJECTBASEINFO: {
        if ("layout/fragment_my_responsible_project_base_info_0".equals(tag)) {
          // ApproveProjectBinding2 serves fragment_my_responsible_project_base_info.
          // ApproveProjectBinding (number 46) and ApproveProjectBinding3 (number 26) belong to
          // other layouts, so the number suffix does not follow the order of the layouts.
          return new ApproveProjectBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_responsible_project_base_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMANAGEMENTADDPAYMENTMANAGEMENT: {
        if ("layout/fragment_project_management_add_payment_management_0".equals(tag)) {
          // fragment_project_management_add_payment_management is bound by ProjectFormBinding.
          return new ProjectFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_management_add_payment_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTAUDIT: {
        if ("layout/fragment_project_management_approve_and_initiate_a_project_audit_0".equals(tag)) {
          return new FragmentProjectManagementApproveAndInitiateAProjectAuditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_management_approve_and_initiate_a_project_audit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTINFO: {
        if ("layout/fragment_project_management_approve_and_initiate_a_project_info_0".equals(tag)) {
          // ApproveProjectBinding3, the third class of that stem, is used only for this
          // project-management info fragment.
          return new ApproveProjectBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_management_approve_and_initiate_a_project_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMANAGEMENTPAYMENTINFO: {
        if ("layout/fragment_project_management_payment_info_0".equals(tag)) {
          return new FragmentProjectManagementPaymentInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_management_payment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMANAGEMENTPROJECTCLOSEOUT: {
        if ("layout/fragment_project_management_project_closeout_0".equals(tag)) {
          // ProjectCloseoutBinding2 serves the closeout fragment at number 28.
          // ProjectCloseoutBinding serves the closeout list item at number 65, in the second
          // group.
          return new ProjectCloseoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_management_project_closeout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMANAGEMENTPROJECTCLOSEOUTAUDIT: {
        if ("layout/fragment_project_management_project_closeout_audit_0".equals(tag)) {
          return new FragmentProjectManagementProjectCloseoutAuditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_management_project_closeout_audit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMANAGEMENTTASKINFO: {
        if ("layout/fragment_project_management_task_info_0".equals(tag)) {
          // fragment_project_management_task_info gets TaskManagementItemBinding.
          // TaskManagementItemBinding2 is the class for item_project_management_weight_allocation
          // at number 69.
          return new TaskManagementItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_management_task_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMANAGERADDAPPROVEANDINITIATEAPROJECTFOOTER: {
        if ("layout/fragment_project_manager_add_approve_and_initiate_a_project_footer_0".equals(tag)) {
          // The footer layout at 31 gets ButtonBarBinding. item_add_payment_management_fragment at
          // 36 gets the separate ButtonBarBinding2.
          return new ButtonBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_manager_add_approve_and_initiate_a_project_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTMANAGERADDAPPROVEANDINITIATEAPROJECTLIST: {
        if ("layout/fragment_project_manager_add_approve_and_initiate_a_project_list_0".equals(tag)) {
          // The list layout at 32 is bound by ApproveAndInitiateAProjectBinding, not by a class
          // carrying the project_manager name.
          return new ApproveAndInitiateAProjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_manager_add_approve_and_initiate_a_project_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERCUSTOMERINFORMATIONFRAGMENT: {
        if ("layout/header_customer_information_fragment_0".equals(tag)) {
          // header_customer_information_fragment is bound by CustomerInfoBinding.
          return new CustomerInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_customer_information_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDAPPROVECATEGORYLISTFRAGMENT: {
        if ("layout/item_add_approve_category_list_fragment_0".equals(tag)) {
          return new ItemAddApproveCategoryListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_add_approve_category_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDCUSTOMERLIST: {
        if ("layout/item_add_customer_list_0".equals(tag)) {
          // item_add_customer_list is bound by ContactsItemBinding.
          return new ContactsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_add_customer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDPAYMENTMANAGEMENTFRAGMENT: {
        if ("layout/item_add_payment_management_fragment_0".equals(tag)) {
          return new ButtonBarBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_add_payment_management_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDTASKMEMBER: {
        if ("layout/item_add_task_member_0".equals(tag)) {
          return new ItemAddTaskMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_add_task_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPROVEANDINITIATEAPROJECTAPPROVEDMEMO: {
        if ("layout/item_approve_and_initiate_a_project_approved_memo_0".equals(tag)) {
          return new ItemApproveAndInitiateAProjectApprovedMemoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_approve_and_initiate_a_project_approved_memo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPROVEANDINITIATEAPROJECTAUDITLISTFRAGMENT: {
        if ("layout/item_approve_and_initiate_a_project_audit_list_fragment_0".equals(tag)) {
          return new ItemApproveAndInitiateAProjectAuditListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_approve_and_initiate_a_project_audit_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPROVEANDINITIATEAPROJECTLISTFRAGMENT: {
        if ("layout/item_approve_and_initiate_a_project_list_fragment_0".equals(tag)) {
          return new ItemApproveAndInitiateAProjectListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_approve_and_initiate_a_project_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPROVECATEGORYINFOFRAGMENT: {
        if ("layout/item_approve_category_info_fragment_0".equals(tag)) {
          return new ItemApproveCategoryInfoFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_approve_category_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTRACTINFOLISTFRAGMENT: {
        if ("layout/item_contract_info_list_fragment_0".equals(tag)) {
          return new ItemContractInfoListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_contract_info_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTRACTMANAGEMENTLISTFRAGMENT: {
        if ("layout/item_contract_management_list_fragment_0".equals(tag)) {
          // item_contract_management_list_fragment is bound by ContractItemBinding, while
          // item_contract_info_list_fragment at 42 keeps a name-matching class.
          return new ContractItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_contract_management_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTRACTREVIEWMEMORECORD: {
        if ("layout/item_contract_review_memo_record_0".equals(tag)) {
          return new ItemContractReviewMemoRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_contract_review_memo_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERINFORMATIONFRAGMENTLIST: {
        if ("layout/item_customer_information_fragment_list_0".equals(tag)) {
          return new ItemCustomerInformationFragmentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_information_fragment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEPARTMENTPROJECTMANAGEMENTLISTFRAGMENT: {
        if ("layout/item_department_project_management_list_fragment_0".equals(tag)) {
          // item_department_project_management_list_fragment is bound by ApproveProjectBinding,
          // the unsuffixed class of that stem.
          return new ApproveProjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_department_project_management_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEPARTMENTSEARCH: {
        if ("layout/item_department_search_0".equals(tag)) {
          return new ItemDepartmentSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_department_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILEFRAGMENT: {
        if ("layout/item_file_fragment_0".equals(tag)) {
          // item_file_fragment is bound by FileItemBinding.
          return new FileItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_file_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVOICECANCELLATIONMANAGEMENTLISTFRAGMENT: {
        if ("layout/item_invoice_cancellation_management_list_fragment_0".equals(tag)) {
          // item_invoice_cancellation_management_list_fragment is bound by InvoiceConfirmBinding.
          return new InvoiceConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice_cancellation_management_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTALLMEMBERLISTFRAGMENT: {
        // Number 50 is the last case of this group. The next number, 51, must go to
        // createGroupTwoBinding to match the division in getDataBinder.
        if ("layout/item_project_management_all_member_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementAllMemberListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_all_member_list_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 1 to 50, which getDataBinder never passes here. Because the
    // method is public, a direct call with a second-group number or with 0 gets null and no
    // exception.
    return null;
  }

  /**
   * Builds bindings for local numbers 51 to 93 under the same rule as createGroupOneBinding: one
   * expected tag per case, and IllegalArgumentException for any other tag, null included.
   */
  public final ViewDataBinding createGroupTwoBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ITEMPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTAUDITLISTFRAGMENT: {
        if ("layout/item_project_management_approve_and_initiate_a_project_audit_list_fragment_0".equals(tag)) {
          // First case of this group, number 51, reached because (51 - 1) / 50 = 1.
          return new ItemProjectManagementApproveAndInitiateAProjectAuditListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_approve_and_initiate_a_project_audit_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTAPPROVEANDINITIATEAPROJECTLISTFRAGMENT: {
        if ("layout/item_project_management_approve_and_initiate_a_project_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementApproveAndInitiateAProjectListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_approve_and_initiate_a_project_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTCOLLECTIONALLOCATIONLIST: {
        if ("layout/item_project_management_collection_allocation_list_0".equals(tag)) {
          return new ItemProjectManagementCollectionAllocationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_collection_allocation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTCOLLECTIONMANAGEMENTLISTFRAGMENT: {
        if ("layout/item_project_management_collection_management_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementCollectionManagementListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_collection_management_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTCONTRACTREVIEWLISTFRAGMENT: {
        if ("layout/item_project_management_contract_review_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementContractReviewListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_contract_review_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTINVOICECANCELLATIONLIST: {
        if ("layout/item_project_management_invoice_cancellation_list_0".equals(tag)) {
          // item_project_management_invoice_cancellation_list is bound by NoteInvoiceItemBinding.
          return new NoteInvoiceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_invoice_cancellation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTLISTFRAGMENT: {
        if ("layout/item_project_management_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTMEMBERLISTFRAGMENT: {
        if ("layout/item_project_management_member_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementMemberListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_member_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTMYRESPONSIBLETASKCOLLECTIONALLOCATIONLIST: {
        if ("layout/item_project_management_my_responsible_task_collection_allocation_list_0".equals(tag)) {
          return new ItemProjectManagementMyResponsibleTaskCollectionAllocationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_my_responsible_task_collection_allocation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTMYRESPONSIBLETASKLISTFRAGMENT: {
        if ("layout/item_project_management_my_responsible_task_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementMyResponsibleTaskListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_my_responsible_task_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTMYRESPONSIBLETASKMANAGEMENTLISTFRAGMENT: {
        // The expected tag keeps the layout's respponsible spelling. A tag written with the
        // constant's RESPONSIBLE spelling would be rejected here and missed by getLayoutId.
        if ("layout/item_project_management_my_respponsible_task_management_list_fragment_0".equals(tag)) {
          // This layout is bound by TaskManagementBinding, a different class from the
          // TaskManagementItemBinding pair.
          return new TaskManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_my_respponsible_task_management_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTPAYMENTMANAGEMENTLISTFRAGMENT: {
        if ("layout/item_project_management_payment_management_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementPaymentManagementListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_payment_management_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTPROGRESSREPORTINFOLIST: {
        if ("layout/item_project_management_progress_report_info_list_0".equals(tag)) {
          return new ItemProjectManagementProgressReportInfoListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_progress_report_info_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTPROGRESSREPORTLISTFRAGMENT: {
        if ("layout/item_project_management_progress_report_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementProgressReportListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_progress_report_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTPROJECTCLOSEOUTLISTFRAGMENT: {
        if ("layout/item_project_management_project_closeout_list_fragment_0".equals(tag)) {
          // The closeout list item gets ProjectCloseoutBinding, the unsuffixed partner of
          // ProjectCloseoutBinding2 at number 28.
          return new ProjectCloseoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_project_closeout_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTTASKCOLLECTIONALLOCATIONLIST: {
        if ("layout/item_project_management_task_collection_allocation_list_0".equals(tag)) {
          return new ItemProjectManagementTaskCollectionAllocationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_task_collection_allocation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTTASKINFOLISTFRAGMENT: {
        if ("layout/item_project_management_task_info_list_fragment_0".equals(tag)) {
          return new ItemProjectManagementTaskInfoListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_task_info_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTTASKMANAGEMENTLISTFRAGMENT: {
        if ("layout/item_project_management_task_management_list_fragment_0".equals(tag)) {
          // item_project_management_task_management_list_fragment is bound by TaskDetailBinding.
          return new TaskDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_task_management_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTMANAGEMENTWEIGHTALLOCATION: {
        if ("layout/item_project_management_weight_allocation_0".equals(tag)) {
          // item_project_management_weight_allocation is bound by TaskManagementItemBinding2. The
          // dialog of the same topic at number 3 uses ViewBindingRoot.
          return new TaskManagementItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_management_weight_allocation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTREVIEWLISTFRAGMENT: {
        if ("layout/item_project_review_list_fragment_0".equals(tag)) {
          return new ItemProjectReviewListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_project_review_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTCATEGORYLISTFRAGMENT: {
        if ("layout/item_select_category_list_fragment_0".equals(tag)) {
          return new ItemSelectCategoryListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_category_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEMPLOYEE: {
        if ("layout/item_select_employee_0".equals(tag)) {
          // item_select_employee is bound by EmployeeDetailBinding. item_update_employee at 74
          // gets EmployeeItemBinding.
          return new EmployeeDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_employee is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTPAYUNITFRAGMENTLIST: {
        if ("layout/item_select_pay_unit_fragment_list_0".equals(tag)) {
          return new ItemSelectPayUnitFragmentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_pay_unit_fragment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPDATEEMPLOYEE: {
        if ("layout/item_update_employee_0".equals(tag)) {
          return new EmployeeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_update_employee is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERSIONLISTFRAGMENT: {
        if ("layout/item_version_list_fragment_0".equals(tag)) {
          return new ItemVersionListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_version_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPADDCUSTOMER: {
        if ("layout/popup_add_customer_0".equals(tag)) {
          return new PopupAddCustomerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_add_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPAPPROVEANDINITIATEAPROJECTLOCATING: {
        if ("layout/popup_approve_and_initiate_a_project_locating_0".equals(tag)) {
          return new PopupApproveAndInitiateAProjectLocatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_approve_and_initiate_a_project_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPAPPROVEANDINITIATEAPROJECTMANAGEMENTLOCATING: {
        if ("layout/popup_approve_and_initiate_a_project_management_locating_0".equals(tag)) {
          // popup_approve_and_initiate_a_project_management_locating is bound by
          // ProjectLocatingBinding. The shorter popup_approve_and_initiate_a_project_locating at
          // 77 keeps a name-matching class.
          return new ProjectLocatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_approve_and_initiate_a_project_management_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCONTRACTMANAGEMENTLOCATING: {
        if ("layout/popup_contract_management_locating_0".equals(tag)) {
          return new PopupContractManagementLocatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_contract_management_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCUSTOMERLOCATING: {
        if ("layout/popup_customer_locating_0".equals(tag)) {
          return new PopupCustomerLocatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_customer_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPFINANCIALAFFAIRSLOCATING: {
        if ("layout/popup_financial_affairs_locating_0".equals(tag)) {
          // popup_financial_affairs_locating is bound by PopupLocatingBinding2.
          return new PopupLocatingBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_financial_affairs_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMYRESPONSIBLEPROJECTLOCATING: {
        if ("layout/popup_my_responsible_project_locating_0".equals(tag)) {
          // popup_my_responsible_project_locating is bound by EditItemBinding.
          return new EditItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_my_responsible_project_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMYRESPONSIBLETASKLOCATING: {
        if ("layout/popup_my_responsible_task_locating_0".equals(tag)) {
          return new PopupMyResponsibleTaskLocatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_my_responsible_task_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPROJECTMANAGEMENTFINANCIALAFFAIRSLOCATING: {
        if ("layout/popup_project_management_financial_affairs_locating_0".equals(tag)) {
          return new PopupProjectManagementFinancialAffairsLocatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_project_management_financial_affairs_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPROJECTMANAGEMENTPROJECTCLOSEOUTLOCATING: {
        if ("layout/popup_project_management_project_closeout_locating_0".equals(tag)) {
          return new PopupProjectManagementProjectCloseoutLocatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_project_management_project_closeout_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPROJECTREVIEWLISTLOCATING: {
        if ("layout/popup_project_review_list_locating_0".equals(tag)) {
          return new PopupProjectReviewListLocatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_project_review_list_locating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSELECTCATEGORYLISTFRAGMENT: {
        if ("layout/popup_select_category_list_fragment_0".equals(tag)) {
          // popup_select_category_list_fragment is bound by ApproveCategoryBinding.
          // item_select_category_list_fragment at 71 keeps its own name-matching class.
          return new ApproveCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_select_category_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSIMPLEPROJECTCANCELLATION: {
        if ("layout/popup_simple_project_cancellation_0".equals(tag)) {
          return new PopupSimpleProjectCancellationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_simple_project_cancellation is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSREPORTADDFRAGMENT: {
        if ("layout/progress_report_add_fragment_0".equals(tag)) {
          return new ProgressReportAddFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for progress_report_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROJECTMANAGEMENTCOLLECTIONMANAGEMENTLISTFRAGMENT: {
        if ("layout/project_management_collection_management_list_fragment_0".equals(tag)) {
          return new ProjectManagementCollectionManagementListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for project_management_collection_management_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROJECTMANAGEMENTCONTRACTREVIEWAUDITFRAGMENT: {
        if ("layout/project_management_contract_review_audit_fragment_0".equals(tag)) {
          return new ProjectManagementContractReviewAuditFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for project_management_contract_review_audit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROJECTMANAGEMENTCONTRACTREVIEWINFOFRAGMENT: {
        if ("layout/project_management_contract_review_info_fragment_0".equals(tag)) {
          return new ProjectManagementContractReviewInfoFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for project_management_contract_review_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROJECTMANAGEMENTPAYMENTMANAGEMENTLISTFRAGMENT: {
        // Number 93, the last case. (93 - 1) / 50 = 1 confirms it belongs in this group.
        if ("layout/project_management_payment_management_list_fragment_0".equals(tag)) {
          return new ProjectManagementPaymentManagementListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for project_management_payment_management_list_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 51 to 93. getDataBinder never sends those here, but a
    // direct call with such a number gets null.
    return null;
  }

  /**
   * Holds the tag-to-id table apart from the outer class. A static nested class is initialized on
   * first use, so this map is built when getLayoutId first reads it, not when the outer class
   * loads.
   */
  public static class LayoutIdLookup {
    /**
     * Keys are the exact tag strings that the group methods check, and values are R.layout ids,
     * the same ids that key viewIdToLayoutId.
     */
    public static final HashMap<String, Integer> tagToLayoutId;

    static {
      // With the default load factor of 0.75, a requested capacity of 93 rounds up to 128 buckets
      // with a resize threshold of 96. All 93 entries fit without rehashing.
      tagToLayoutId = new HashMap<String, Integer>(93);
      // Each key names its layout between "layout/" and "_0". A new layout's entry here must use
      // the same string as its case in the group method, or getLayoutId and getDataBinder will
      // disagree about it.
      tagToLayoutId.put("layout/add_approve_category_type_fragment_0", R.layout.add_approve_category_type_fragment);
      tagToLayoutId.put("layout/contract_review_info_fragment_0", R.layout.contract_review_info_fragment);
      tagToLayoutId.put("layout/dialog_project_management_weight_allocation_0", R.layout.dialog_project_management_weight_allocation);
      tagToLayoutId.put("layout/dialog_time_quantum_0", R.layout.dialog_time_quantum);
      tagToLayoutId.put("layout/fragment_add_approve_and_initiate_a_project_list_0", R.layout.fragment_add_approve_and_initiate_a_project_list);
      tagToLayoutId.put("layout/fragment_add_collection_information_0", R.layout.fragment_add_collection_information);
      tagToLayoutId.put("layout/fragment_add_collection_management_0", R.layout.fragment_add_collection_management);
      tagToLayoutId.put("layout/fragment_add_customer_0", R.layout.fragment_add_customer);
      tagToLayoutId.put("layout/fragment_add_project_task_0", R.layout.fragment_add_project_task);
      tagToLayoutId.put("layout/fragment_add_task_member_0", R.layout.fragment_add_task_member);
      tagToLayoutId.put("layout/fragment_application_invoice_0", R.layout.fragment_application_invoice);
      tagToLayoutId.put("layout/fragment_approve_and_initiate_a_project_audit_0", R.layout.fragment_approve_and_initiate_a_project_audit);
      tagToLayoutId.put("layout/fragment_approve_and_initiate_a_project_info_0", R.layout.fragment_approve_and_initiate_a_project_info);
      tagToLayoutId.put("layout/fragment_collection_management_add_contract_0", R.layout.fragment_collection_management_add_contract);
      tagToLayoutId.put("layout/fragment_collection_management_collection_allocation_detail_0", R.layout.fragment_collection_management_collection_allocation_detail);
      tagToLayoutId.put("layout/fragment_collection_management_collection_confirm_detail_0", R.layout.fragment_collection_management_collection_confirm_detail);
      tagToLayoutId.put("layout/fragment_collection_management_collection_invoice_detail_0", R.layout.fragment_collection_management_collection_invoice_detail);
      tagToLayoutId.put("layout/fragment_collection_management_info_0", R.layout.fragment_collection_management_info);
      tagToLayoutId.put("layout/fragment_collection_management_invoice_verify_0", R.layout.fragment_collection_management_invoice_verify);
      tagToLayoutId.put("layout/fragment_invoice_cancellation_list_footer_0", R.layout.fragment_invoice_cancellation_list_footer);
      tagToLayoutId.put("layout/fragment_invoice_cancellation_list_header_0", R.layout.fragment_invoice_cancellation_list_header);
      tagToLayoutId.put("layout/fragment_invoice_cancellation_list_info_0", R.layout.fragment_invoice_cancellation_list_info);
      tagToLayoutId.put("layout/fragment_my_responsible_project_base_info_0", R.layout.fragment_my_responsible_project_base_info);
      tagToLayoutId.put("layout/fragment_project_management_add_payment_management_0", R.layout.fragment_project_management_add_payment_management);
      tagToLayoutId.put("layout/fragment_project_management_approve_and_initiate_a_project_audit_0", R.layout.fragment_project_management_approve_and_initiate_a_project_audit);
      tagToLayoutId.put("layout/fragment_project_management_approve_and_initiate_a_project_info_0", R.layout.fragment_project_management_approve_and_initiate_a_project_info);
      tagToLayoutId.put("layout/fragment_project_management_payment_info_0", R.layout.fragment_project_management_payment_info);
      tagToLayoutId.put("layout/fragment_project_management_project_closeout_0", R.layout.fragment_project_management_project_closeout);
      tagToLayoutId.put("layout/fragment_project_management_project_closeout_audit_0", R.layout.fragment_project_management_project_closeout_audit);
      tagToLayoutId.put("layout/fragment_project_management_task_info_0", R.layout.fragment_project_management_task_info);
      tagToLayoutId.put("layout/fragment_project_manager_add_approve_and_initiate_a_project_footer_0", R.layout.fragment_project_manager_add_approve_and_initiate_a_project_footer);
      tagToLayoutId.put("layout/fragment_project_manager_add_approve_and_initiate_a_project_list_0", R.layout.fragment_project_manager_add_approve_and_initiate_a_project_list);
      tagToLayoutId.put("layout/header_customer_information_fragment_0", R.layout.header_customer_information_fragment);
      tagToLayoutId.put("layout/item_add_approve_category_list_fragment_0", R.layout.item_add_approve_category_list_fragment);
      tagToLayoutId.put("layout/item_add_customer_list_0", R.layout.item_add_customer_list);
      tagToLayoutId.put("layout/item_add_payment_management_fragment_0", R.layout.item_add_payment_management_fragment);
      tagToLayoutId.put("layout/item_add_task_member_0", R.layout.item_add_task_member);
      tagToLayoutId.put("layout/item_approve_and_initiate_a_project_approved_memo_0", R.layout.item_approve_and_initiate_a_project_approved_memo);
      tagToLayoutId.put("layout/item_approve_and_initiate_a_project_audit_list_fragment_0", R.layout.item_approve_and_initiate_a_project_audit_list_fragment);
      tagToLayoutId.put("layout/item_approve_and_initiate_a_project_list_fragment_0", R.layout.item_approve_and_initiate_a_project_list_fragment);
      tagToLayoutId.put("layout/item_approve_category_info_fragment_0", R.layout.item_approve_category_info_fragment);
      tagToLayoutId.put("layout/item_contract_info_list_fragment_0", R.layout.item_contract_info_list_fragment);
      tagToLayoutId.put("layout/item_contract_management_list_fragment_0", R.layout.item_contract_management_list_fragment);
      tagToLayoutId.put("layout/item_contract_review_memo_record_0", R.layout.item_contract_review_memo_record);
      tagToLayoutId.put("layout/item_customer_information_fragment_list_0", R.layout.item_customer_information_fragment_list);
      tagToLayoutId.put("layout/item_department_project_management_list_fragment_0", R.layout.item_department_project_management_list_fragment);
      tagToLayoutId.put("layout/item_department_search_0", R.layout.item_department_search);
      tagToLayoutId.put("layout/item_file_fragment_0", R.layout.item_file_fragment);
      tagToLayoutId.put("layout/item_invoice_cancellation_management_list_fragment_0", R.layout.item_invoice_cancellation_management_list_fragment);
      tagToLayoutId.put("layout/item_project_management_all_member_list_fragment_0", R.layout.item_project_management_all_member_list_fragment);
      tagToLayoutId.put("layout/item_project_management_approve_and_initiate_a_project_audit_list_fragment_0", R.layout.item_project_management_approve_and_initiate_a_project_audit_list_fragment);
      tagToLayoutId.put("layout/item_project_management_approve_and_initiate_a_project_list_fragment_0", R.layout.item_project_management_approve_and_initiate_a_project_list_fragment);
      tagToLayoutId.put("layout/item_project_management_collection_allocation_list_0", R.layout.item_project_management_collection_allocation_list);
      tagToLayoutId.put("layout/item_project_management_collection_management_list_fragment_0", R.layout.item_project_management_collection_management_list_fragment);
      tagToLayoutId.put("layout/item_project_management_contract_review_list_fragment_0", R.layout.item_project_management_contract_review_list_fragment);
      tagToLayoutId.put("layout/item_project_management_invoice_cancellation_list_0", R.layout.item_project_management_invoice_cancellation_list);
      tagToLayoutId.put("layout/item_project_management_list_fragment_0", R.layout.item_project_management_list_fragment);
      tagToLayoutId.put("layout/item_project_management_member_list_fragment_0", R.layout.item_project_management_member_list_fragment);
      tagToLayoutId.put("layout/item_project_management_my_responsible_task_collection_allocation_list_0", R.layout.item_project_management_my_responsible_task_collection_allocation_list);
      tagToLayoutId.put("layout/item_project_management_my_responsible_task_list_fragment_0", R.layout.item_project_management_my_responsible_task_list_fragment);
      // The respponsible spelling is kept in both the key and the resource name, matching the tag
      // accepted for number 61.
      tagToLayoutId.put("layout/item_project_management_my_respponsible_task_management_list_fragment_0", R.layout.item_project_management_my_respponsible_task_management_list_fragment);
      tagToLayoutId.put("layout/item_project_management_payment_management_list_fragment_0", R.layout.item_project_management_payment_management_list_fragment);
      tagToLayoutId.put("layout/item_project_management_progress_report_info_list_0", R.layout.item_project_management_progress_report_info_list);
      tagToLayoutId.put("layout/item_project_management_progress_report_list_fragment_0", R.layout.item_project_management_progress_report_list_fragment);
      tagToLayoutId.put("layout/item_project_management_project_closeout_list_fragment_0", R.layout.item_project_management_project_closeout_list_fragment);
      tagToLayoutId.put("layout/item_project_management_task_collection_allocation_list_0", R.layout.item_project_management_task_collection_allocation_list);
      tagToLayoutId.put("layout/item_project_management_task_info_list_fragment_0", R.layout.item_project_management_task_info_list_fragment);
      tagToLayoutId.put("layout/item_project_management_task_management_list_fragment_0", R.layout.item_project_management_task_management_list_fragment);
      tagToLayoutId.put("layout/item_project_management_weight_allocation_0", R.layout.item_project_management_weight_allocation);
      tagToLayoutId.put("layout/item_project_review_list_fragment_0", R.layout.item_project_review_list_fragment);
      tagToLayoutId.put("layout/item_select_category_list_fragment_0", R.layout.item_select_category_list_fragment);
      tagToLayoutId.put("layout/item_select_employee_0", R.layout.item_select_employee);
      tagToLayoutId.put("layout/item_select_pay_unit_fragment_list_0", R.layout.item_select_pay_unit_fragment_list);
      tagToLayoutId.put("layout/item_update_employee_0", R.layout.item_update_employee);
      tagToLayoutId.put("layout/item_version_list_fragment_0", R.layout.item_version_list_fragment);
      tagToLayoutId.put("layout/popup_add_customer_0", R.layout.popup_add_customer);
      tagToLayoutId.put("layout/popup_approve_and_initiate_a_project_locating_0", R.layout.popup_approve_and_initiate_a_project_locating);
      tagToLayoutId.put("layout/popup_approve_and_initiate_a_project_management_locating_0", R.layout.popup_approve_and_initiate_a_project_management_locating);
      tagToLayoutId.put("layout/popup_contract_management_locating_0", R.layout.popup_contract_management_locating);
      tagToLayoutId.put("layout/popup_customer_locating_0", R.layout.popup_customer_locating);
      // This tag resolves to R.layout.popup_financial_affairs_locating. Binding that layout builds
      // PopupLocatingBinding2, so the class name cannot be used to find this entry.
      tagToLayoutId.put("layout/popup_financial_affairs_locating_0", R.layout.popup_financial_affairs_locating);
      tagToLayoutId.put("layout/popup_my_responsible_project_locating_0", R.layout.popup_my_responsible_project_locating);
      tagToLayoutId.put("layout/popup_my_responsible_task_locating_0", R.layout.popup_my_responsible_task_locating);
      tagToLayoutId.put("layout/popup_project_management_financial_affairs_locating_0", R.layout.popup_project_management_financial_affairs_locating);
      tagToLayoutId.put("layout/popup_project_management_project_closeout_locating_0", R.layout.popup_project_management_project_closeout_locating);
      tagToLayoutId.put("layout/popup_project_review_list_locating_0", R.layout.popup_project_review_list_locating);
      tagToLayoutId.put("layout/popup_select_category_list_fragment_0", R.layout.popup_select_category_list_fragment);
      tagToLayoutId.put("layout/popup_simple_project_cancellation_0", R.layout.popup_simple_project_cancellation);
      tagToLayoutId.put("layout/progress_report_add_fragment_0", R.layout.progress_report_add_fragment);
      tagToLayoutId.put("layout/project_management_collection_management_list_fragment_0", R.layout.project_management_collection_management_list_fragment);
      tagToLayoutId.put("layout/project_management_contract_review_audit_fragment_0", R.layout.project_management_contract_review_audit_fragment);
      tagToLayoutId.put("layout/project_management_contract_review_info_fragment_0", R.layout.project_management_contract_review_info_fragment);
      // Final entry, bringing the map to 93 keys, the same count as viewIdToLayoutId. A layout
      // present in one table but not the other is found by only one of getLayoutId and
      // getDataBinder.
      tagToLayoutId.put("layout/project_management_payment_management_list_fragment_0", R.layout.project_management_payment_management_list_fragment);
    }
  }
}

/*
 * Resolves special built-in members from shared tables: names key specialNameMap and
 * specialNameSet, and a descriptor's JVM signature from getJvmSignature keys jvmSignatureMap.
 */
package unnamed

object BuiltinSpecialMemberLookup : BuiltinSpecialMemberBase() {
	/**
	 * An unknown name gives an empty list rather than null.
	 */
	fun getSpecialSignatures(name : Name) : List<Name> = tables.specialNameMap[name] ?: emptyList()
	
	fun lookupBuiltinName(functionDescriptor : FunctionDescriptor) : Name? {
		// No JVM signature means no lookup and a null result.
		val jvmSignature : String = getJvmSignature(functionDescriptor) ?: return null
		return tables.jvmSignatureMap[jvmSignature]
	}
	
	fun Name.isSpecialName() : Boolean = this in tables.specialNameSet
	
	fun isBuiltinOverride(functionDescriptor : FunctionDescriptor) : Boolean {
		// the predicate checks the signature of functionDescriptor itself, not of each overridden member
		return isBuiltIn(functionDescriptor) && firstOverridden(functionDescriptor) {
			tables.jvmSignatureMap.containsKey(getJvmSignature(functionDescriptor))
		} != null
	}
	
	fun FunctionDescriptor.isRemoveAtFunction() =
			name.asString() == "removeAt" && getJvmSignature(this) == tables.removeAt.descriptor
}

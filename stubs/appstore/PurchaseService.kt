// Stand-in for the app store's purchase service, which can't be had here: every purchase
// answers unpaid. Only a test sets paid.
package appstore

object PurchaseService {
    var paid = false

    fun buy(onResult: (Boolean) -> Unit) {
        onResult(paid)
    }
}

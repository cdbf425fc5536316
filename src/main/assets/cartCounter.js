// Injected by EShopWebViewClient after every e-shop page: reports the number of items in the bag
// to the app as esprit://cartcounter?items=N. The page gives the count in a data-cart-count
// attribute (on any element, e.g. the bag link or the body); pages without one report nothing.
(function () {
    var el = document.querySelector('[data-cart-count]');
    if (!el) {
        return;
    }
    var items = parseInt(el.getAttribute('data-cart-count'), 10);
    if (isNaN(items) || items < 0) {
        items = 0;
    }
    window.location.href = 'esprit://cartcounter?items=' + items;
})();

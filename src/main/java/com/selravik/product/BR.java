/*
 * Holds 173 public int constants, one per name, numbered consecutively from 0 to 172 in
 * case-sensitive character order of the names, so each name maps to a distinct small id. Code can
 * refer to an entry by its constant instead of a string, and the dense range lets these ids index
 * an array of length 173. Each field is a compile-time constant, so Java copies its value into
 * every class that reads it, and a changed number reaches those classes only when they are
 * recompiled.
 */
package com.selravik.product;

/**
 * There are only static fields and no methods, so nothing here depends on an instance.
 */
public class BR {
  /**
   * _all takes 0 because the underscore has a lower character code than any lowercase letter,
   * which puts it ahead of account at 1.
   */
  public static final int _all = 0;

  /**
   * Each value is one more than the previous field's. Inserting a name at its sorted place shifts
   * every later id by one; for example, a name between account and activeTicket would make
   * activeTicket 3 and wifiShowing 173.
   */
  public static final int account = 1;

  public static final int activeTicket = 2;

  public static final int additionalBody = 3;

  public static final int additionalBodyValid = 4;

  public static final int alertVisible = 5;

  public static final int amount = 6;

  public static final int banner = 7;

  public static final int body = 8;

  public static final int captchaImage = 9;

  public static final int catalog = 10;

  public static final int catalogElement = 11;

  public static final int changeDelivery = 12;

  public static final int checked = 13;

  public static final int checkoutCategory = 14;

  public static final int checkoutHelp = 15;

  public static final int childItemsExpandIcon = 16;

  public static final int chooseWishList = 17;

  public static final int closerStoreDisplayName = 18;

  public static final int collected = 19;

  public static final int color = 20;

  public static final int contactSupport = 21;

  public static final int customLabel = 22;

  public static final int dataMatrixSupported = 23;

  public static final int dateHeader = 24;

  public static final int deliveryInformation = 25;

  public static final int deliveryOption = 26;

  public static final int deliveryPrice = 27;

  public static final int deliveryPriceValid = 28;

  public static final int discountOption = 29;

  public static final int discounts = 30;

  public static final int displayValue = 31;

  public static final int emptyMessage = 32;

  public static final int emptyReviewsVisible = 33;

  public static final int error = 34;

  public static final int expanded = 35;

  public static final int expiredTimeText = 36;

  public static final int family = 37;

  public static final int familyCardBitmap = 38;

  public static final int familyCardText = 39;

  public static final int familyPrice = 40;

  public static final int familySubTotalPrice = 41;

  public static final int fiche = 42;

  public static final int filter = 43;

  public static final int handler = 44;

  public static final int headerIcon = 45;

  public static final int headerImage = 46;

  public static final int headerText = 47;

  public static final int inStoreFamilyPrice = 48;

  public static final int index = 49;

  public static final int infoDrawable = 50;

  public static final int infoImage = 51;

  public static final int infoText = 52;

  public static final int inputType = 53;

  /**
   * instantsearchdata (54) follows inputType (53) because 's' sorts after 'p' at the third
   * character. The order compares single characters, not words, so all-lowercase names mix with
   * camel-case ones.
   */
  public static final int instantsearchdata = 54;

  public static final int instantsearchproduct = 55;

  public static final int item = 56;

  public static final int listener = 57;

  public static final int localMerchandiseData = 58;

  public static final int loggedIn = 59;

  public static final int mainActionButtonText = 60;

  public static final int message = 61;

  public static final int model = 62;

  public static final int multiplePackagesDisclaimerText = 63;

  public static final int notAvailable = 64;

  public static final int numberOfItems = 65;

  public static final int orderDetails = 66;

  public static final int orderPrice = 67;

  public static final int orderPriceItem = 68;

  public static final int otherStoreCloser = 69;

  public static final int partialStockInfoText = 70;

  public static final int paymentButton = 71;

  public static final int popularTimes = 72;

  public static final int position = 73;

  public static final int possibleToTakeTicket = 74;

  public static final int postalCode = 75;

  public static final int price = 76;

  public static final int priceMessage = 77;

  public static final int primaryValue = 78;

  public static final int product = 79;

  public static final int productColorInfoAndDimenText = 80;

  public static final int productRating = 81;

  public static final int productSummary = 82;

  public static final int products = 83;

  public static final int progressBarVisible = 84;

  public static final int purchasableHeaderModel = 85;

  public static final int quantityArtSelfServeText = 86;

  public static final int quantityText = 87;

  public static final int queueMarketModel = 88;

  public static final int ratingProgressModel = 89;

  public static final int ratingViewModel = 90;

  public static final int reassurance = 91;

  public static final int reassuranceHolder = 92;

  public static final int requiresReenter = 93;

  public static final int retailItemCommunication = 94;

  public static final int reviewsViewModel = 95;

  public static final int scannerEnabled = 96;

  public static final int search = 97;

  public static final int searchButtonEnabled = 98;

  public static final int searchText = 99;

  public static final int searchViewModel = 100;

  public static final int secondaryValue = 101;

  public static final int service = 102;

  public static final int serviceName = 103;

  /**
   * Names starting with "show" run consecutively from 104 to 129, followed by showingDataMatrix
   * and showingFullCard at 130 and 131. Related names share a contiguous range only as a result of
   * sorting.
   */
  public static final int showAdditionalProducts = 104;

  public static final int showAisleAndLocation = 105;

  public static final int showArTile = 106;

  public static final int showCheckoutButton = 107;

  public static final int showChildItemDivider = 108;

  public static final int showDeliveryPriceButton = 109;

  public static final int showDeliveryPriceView = 110;

  public static final int showDepartmentDisclaimer = 111;

  public static final int showDigitalTicketTile = 112;

  public static final int showFamilyPrice = 113;

  public static final int showFloatingHint = 114;

  public static final int showHidePackagesText = 115;

  public static final int showInStorePriceView = 116;

  public static final int showItemDivider = 117;

  public static final int showLocationDisclaimer = 118;

  public static final int showMessage = 119;

  public static final int showMultiplePackagesDisclaimer = 120;

  public static final int showOnlineFamilyMessage = 121;

  public static final int showOnlinePriceView = 122;

  public static final int showPartialStockInfo = 123;

  public static final int showPickerButton = 124;

  public static final int showPrice = 125;

  public static final int showProductColorInfoAndDimen = 126;

  public static final int showScanAnItem = 127;

  public static final int showStockInfo = 128;

  public static final int showWarning = 129;

  /**
   * showingDataMatrix comes after showWarning because uppercase 'W' has a lower character code
   * than lowercase 'i'. The order is by character code, not alphabetical with case ignored.
   */
  public static final int showingDataMatrix = 130;

  public static final int showingFullCard = 131;

  public static final int signUpModel = 132;

  public static final int sliderResponseData = 133;

  public static final int snackBarViewModel = 134;

  public static final int spinnerVisible = 135;

  public static final int stockInfoText = 136;

  public static final int store = 137;

  public static final int storeDetailCallBack = 138;

  public static final int storeDisplayName = 139;

  public static final int storeImage = 140;

  public static final int storeItem = 141;

  public static final int storeName = 142;

  public static final int storeRef = 143;

  /**
   * subTitle (144) and subtitle (146) differ only in case, yet each gets its own id, with
   * subTotalPrice between them. 'i' before 'o' puts subTitle first, and lowercase 't' puts
   * subtitle after both.
   */
  public static final int subTitle = 144;

  public static final int subTotalPrice = 145;

  public static final int subtitle = 146;

  public static final int taskRabbit = 147;

  public static final int technicalInformation = 148;

  public static final int ticket = 149;

  public static final int ticketHistory = 150;

  public static final int ticketNumber = 151;

  public static final int tileActionDivided = 152;

  public static final int tileType = 153;

  public static final int tiles = 154;

  public static final int timeWindow = 155;

  public static final int title = 156;

  public static final int toolbarViewModel = 157;

  public static final int type = 158;

  public static final int unavailableItemsHeader = 159;

  public static final int userDetails = 160;

  public static final int userDetailsInputFields = 161;

  public static final int userFirstName = 162;

  public static final int valid = 163;

  public static final int value = 164;

  public static final int viewModel = 165;

  /**
   * Code that reads this id should use the constant's name, because the number moves whenever a
   * name that sorts earlier is added or removed.
   */
  public static final int visitingHours = 166;

  public static final int visualSearchEnabled = 167;

  public static final int warningText = 168;

  public static final int welcomeText = 169;

  public static final int whatIsIncluded = 170;

  public static final int whatIsIncludedOption = 171;

  /**
   * wifiShowing sorts last and holds the highest id, 172. Counting _all at 0, that makes 172 + 1 =
   * 173 ids.
   */
  public static final int wifiShowing = 172;
}

/*
 * Defines three messages for the protobuf-lite runtime: LocalizedString, MediaSize and Color, each
 * with nested option types and enums. Every message keeps a bitField0_ of presence bits, and those
 * bits decide which optional fields writeTo emits, getSerializedSize counts and a merge copies.
 * Repeated fields are ProtobufLists that are copied into a mutable list on first write. Callers
 * change a message only through its Builder, which calls copyOnWrite and then the message's
 * private setter. Parsing runs through dynamicMethod's tag-switch loop, and LocalizedString
 * entries nest inside both option types.
 */
package com.google.cloudprint.capabilities;

/**
 * Outer holder with no state of its own. It serves only as the enclosing namespace for the
 * message, builder and enum types nested below, so code elsewhere names them as
 * Common.LocalizedString, Common.MediaSize.Option and so on.
 */
public final class Common {

  /**
   * Read-only view shared by LocalizedString and its Builder, so code that only reads can accept
   * either one. The has methods report presence bits and are the only way to tell an unset field
   * from one set to its default, because the getters return defaults when a field is unset.
   */
  public interface LocalizedStringOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * True only when locale was set or parsed with a known number. getLocale alone cannot show
     * this, because an unset field also reads as AF.
     */
    boolean hasLocale();
    LocalizedString.Locale getLocale();

    boolean hasValue();
    String getValue();
    /**
     * UTF-8 encoding of the same text getValue returns, for callers that need bytes rather than a
     * String.
     */
    com.google.protobuf.ByteString getValueBytes();
  }

  /**
   * Message that pairs a Locale number with a string. Both fields are optional and tracked by bits
   * 0x1 (locale) and 0x2 (value) of bitField0_. The fields change only through private setters,
   * which the Builder reaches after copyOnWrite. DEFAULT_INSTANCE is frozen when the class loads
   * and serves as the template for builders and for the parser.
   */
  public  static final class LocalizedString extends
      com.google.protobuf.GeneratedMessageLite<
          LocalizedString, LocalizedString.Builder> implements
      LocalizedStringOrBuilder {
    /**
     * Private, so new instances come only from DEFAULT_INSTANCE, from NEW_MUTABLE_INSTANCE in
     * dynamicMethod, or from parsing. The values assigned here are what the getters return while
     * the matching presence bit is clear.
     */
    private LocalizedString() {
      // 0 is the number of AF, so an unset locale reads as AF through getLocale, and clearLocale
      // restores this same number.
      locale_ = 0;
      value_ = "";
    }

    /**
     * Wire numbers for the locale field. Each constant carries its number, and getNumber returns
     * it. The numbers run without gaps from 0 to 102, and forNumber maps them back. The message
     * stores only the int in locale_, never the constant, so a value's meaning is tied to its
     * number rather than to its position in this list.
     */
    public enum Locale
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>AF = 0;</code>
       */
      AF(0),
      /**
       * <code>AM = 1;</code>
       */
      AM(1),
      /**
       * <code>AR = 2;</code>
       */
      AR(2),
      /**
       * <code>AR_XB = 3;</code>
       */
      AR_XB(3),
      /**
       * <code>BG = 4;</code>
       */
      BG(4),
      /**
       * <code>BN = 5;</code>
       */
      BN(5),
      /**
       * <code>CA = 6;</code>
       */
      CA(6),
      /**
       * <code>CS = 7;</code>
       */
      CS(7),
      /**
       * <code>CY = 8;</code>
       */
      CY(8),
      /**
       * <code>DA = 9;</code>
       */
      DA(9),
      /**
       * <code>DE = 10;</code>
       */
      DE(10),
      /**
       * <code>DE_AT = 11;</code>
       */
      DE_AT(11),
      /**
       * <code>DE_CH = 12;</code>
       */
      DE_CH(12),
      /**
       * <code>EL = 13;</code>
       */
      EL(13),
      /**
       * <code>EN = 14;</code>
       */
      EN(14),
      /**
       * <code>EN_GB = 15;</code>
       */
      EN_GB(15),
      /**
       * <code>EN_IE = 16;</code>
       */
      EN_IE(16),
      /**
       * <code>EN_IN = 17;</code>
       */
      EN_IN(17),
      /**
       * <code>EN_SG = 18;</code>
       */
      EN_SG(18),
      /**
       * <code>EN_XA = 19;</code>
       */
      EN_XA(19),
      /**
       * <code>EN_XC = 20;</code>
       */
      EN_XC(20),
      /**
       * <code>EN_ZA = 21;</code>
       */
      EN_ZA(21),
      /**
       * <code>ES = 22;</code>
       */
      ES(22),
      /**
       * <code>ES_419 = 23;</code>
       */
      ES_419(23),
      /**
       * <code>ES_AR = 24;</code>
       */
      ES_AR(24),
      /**
       * <code>ES_BO = 25;</code>
       */
      ES_BO(25),
      /**
       * <code>ES_CL = 26;</code>
       */
      ES_CL(26),
      /**
       * <code>ES_CO = 27;</code>
       */
      ES_CO(27),
      /**
       * <code>ES_CR = 28;</code>
       */
      ES_CR(28),
      /**
       * <code>ES_DO = 29;</code>
       */
      ES_DO(29),
      /**
       * <code>ES_EC = 30;</code>
       */
      ES_EC(30),
      /**
       * <code>ES_GT = 31;</code>
       */
      ES_GT(31),
      /**
       * <code>ES_HN = 32;</code>
       */
      ES_HN(32),
      /**
       * <code>ES_MX = 33;</code>
       */
      ES_MX(33),
      /**
       * <code>ES_NI = 34;</code>
       */
      ES_NI(34),
      /**
       * <code>ES_PA = 35;</code>
       */
      ES_PA(35),
      /**
       * <code>ES_PE = 36;</code>
       */
      ES_PE(36),
      /**
       * <code>ES_PR = 37;</code>
       */
      ES_PR(37),
      /**
       * <code>ES_PY = 38;</code>
       */
      ES_PY(38),
      /**
       * <code>ES_SV = 39;</code>
       */
      ES_SV(39),
      /**
       * <code>ES_US = 40;</code>
       */
      ES_US(40),
      /**
       * <code>ES_UY = 41;</code>
       */
      ES_UY(41),
      /**
       * <code>ES_VE = 42;</code>
       */
      ES_VE(42),
      /**
       * <code>ET = 43;</code>
       */
      ET(43),
      /**
       * <code>EU = 44;</code>
       */
      EU(44),
      /**
       * <code>FA = 45;</code>
       */
      FA(45),
      /**
       * <code>FI = 46;</code>
       */
      FI(46),
      /**
       * <code>FR = 47;</code>
       */
      FR(47),
      /**
       * <code>FR_CA = 48;</code>
       */
      FR_CA(48),
      /**
       * <code>FR_CH = 49;</code>
       */
      FR_CH(49),
      /**
       * <code>GL = 50;</code>
       */
      GL(50),
      /**
       * <code>GU = 51;</code>
       */
      GU(51),
      /**
       * <code>HE = 52;</code>
       */
      HE(52),
      /**
       * <code>HI = 53;</code>
       */
      HI(53),
      /**
       * <code>HR = 54;</code>
       */
      HR(54),
      /**
       * <code>HU = 55;</code>
       */
      HU(55),
      /**
       * <code>HY = 56;</code>
       */
      HY(56),
      /**
       * <code>ID = 57;</code>
       */
      ID(57),
      /**
       * <code>IN = 58;</code>
       */
      IN(58),
      /**
       * <code>IT = 59;</code>
       */
      IT(59),
      /**
       * <code>JA = 60;</code>
       */
      JA(60),
      /**
       * <code>KA = 61;</code>
       */
      KA(61),
      /**
       * <code>KM = 62;</code>
       */
      KM(62),
      /**
       * <code>KN = 63;</code>
       */
      KN(63),
      /**
       * <code>KO = 64;</code>
       */
      KO(64),
      /**
       * <code>LN = 65;</code>
       */
      LN(65),
      /**
       * <code>LO = 66;</code>
       */
      LO(66),
      /**
       * <code>LT = 67;</code>
       */
      LT(67),
      /**
       * <code>LV = 68;</code>
       */
      LV(68),
      /**
       * <code>ML = 69;</code>
       */
      ML(69),
      /**
       * <code>MO = 70;</code>
       */
      MO(70),
      /**
       * <code>MR = 71;</code>
       */
      MR(71),
      /**
       * <code>MS = 72;</code>
       */
      MS(72),
      /**
       * <code>NB = 73;</code>
       */
      NB(73),
      /**
       * <code>NE = 74;</code>
       */
      NE(74),
      /**
       * <code>NL = 75;</code>
       */
      NL(75),
      /**
       * <code>NO = 76;</code>
       */
      NO(76),
      /**
       * <code>PL = 77;</code>
       */
      PL(77),
      /**
       * <code>PT = 78;</code>
       */
      PT(78),
      /**
       * <code>PT_BR = 79;</code>
       */
      PT_BR(79),
      /**
       * <code>PT_PT = 80;</code>
       */
      PT_PT(80),
      /**
       * <code>RM = 81;</code>
       */
      RM(81),
      /**
       * <code>RO = 82;</code>
       */
      RO(82),
      /**
       * <code>RU = 83;</code>
       */
      RU(83),
      /**
       * <code>SK = 84;</code>
       */
      SK(84),
      /**
       * <code>SL = 85;</code>
       */
      SL(85),
      /**
       * <code>SR = 86;</code>
       */
      SR(86),
      /**
       * <code>SR_LATN = 87;</code>
       */
      SR_LATN(87),
      /**
       * <code>SV = 88;</code>
       */
      SV(88),
      /**
       * <code>SW = 89;</code>
       */
      SW(89),
      /**
       * <code>TA = 90;</code>
       */
      TA(90),
      /**
       * <code>TE = 91;</code>
       */
      TE(91),
      /**
       * <code>TH = 92;</code>
       */
      TH(92),
      /**
       * <code>TL = 93;</code>
       */
      TL(93),
      /**
       * <code>TR = 94;</code>
       */
      TR(94),
      /**
       * <code>UK = 95;</code>
       */
      UK(95),
      /**
       * <code>UR = 96;</code>
       */
      UR(96),
      /**
       * <code>VI = 97;</code>
       */
      VI(97),
      /**
       * <code>ZH = 98;</code>
       */
      ZH(98),
      /**
       * <code>ZH_CN = 99;</code>
       */
      ZH_CN(99),
      /**
       * <code>ZH_HK = 100;</code>
       */
      ZH_HK(100),
      /**
       * <code>ZH_TW = 101;</code>
       */
      ZH_TW(101),
      /**
       * <code>ZU = 102;</code>
       */
      ZU(102),
      /**
       * Ends the constant list. The int constants that follow repeat each number as a compile-time
       * constant, which lets it appear where Java requires one, for example in a switch label over
       * raw numbers.
       */
      ;

      /**
       * <code>AF = 0;</code>
       */
      public static final int AF_VALUE = 0;
      /**
       * <code>AM = 1;</code>
       */
      public static final int AM_VALUE = 1;
      /**
       * <code>AR = 2;</code>
       */
      public static final int AR_VALUE = 2;
      /**
       * <code>AR_XB = 3;</code>
       */
      public static final int AR_XB_VALUE = 3;
      /**
       * <code>BG = 4;</code>
       */
      public static final int BG_VALUE = 4;
      /**
       * <code>BN = 5;</code>
       */
      public static final int BN_VALUE = 5;
      /**
       * <code>CA = 6;</code>
       */
      public static final int CA_VALUE = 6;
      /**
       * <code>CS = 7;</code>
       */
      public static final int CS_VALUE = 7;
      /**
       * <code>CY = 8;</code>
       */
      public static final int CY_VALUE = 8;
      /**
       * <code>DA = 9;</code>
       */
      public static final int DA_VALUE = 9;
      /**
       * <code>DE = 10;</code>
       */
      public static final int DE_VALUE = 10;
      /**
       * <code>DE_AT = 11;</code>
       */
      public static final int DE_AT_VALUE = 11;
      /**
       * <code>DE_CH = 12;</code>
       */
      public static final int DE_CH_VALUE = 12;
      /**
       * <code>EL = 13;</code>
       */
      public static final int EL_VALUE = 13;
      /**
       * <code>EN = 14;</code>
       */
      public static final int EN_VALUE = 14;
      /**
       * <code>EN_GB = 15;</code>
       */
      public static final int EN_GB_VALUE = 15;
      /**
       * <code>EN_IE = 16;</code>
       */
      public static final int EN_IE_VALUE = 16;
      /**
       * <code>EN_IN = 17;</code>
       */
      public static final int EN_IN_VALUE = 17;
      /**
       * <code>EN_SG = 18;</code>
       */
      public static final int EN_SG_VALUE = 18;
      /**
       * <code>EN_XA = 19;</code>
       */
      public static final int EN_XA_VALUE = 19;
      /**
       * <code>EN_XC = 20;</code>
       */
      public static final int EN_XC_VALUE = 20;
      /**
       * <code>EN_ZA = 21;</code>
       */
      public static final int EN_ZA_VALUE = 21;
      /**
       * <code>ES = 22;</code>
       */
      public static final int ES_VALUE = 22;
      /**
       * <code>ES_419 = 23;</code>
       */
      public static final int ES_419_VALUE = 23;
      /**
       * <code>ES_AR = 24;</code>
       */
      public static final int ES_AR_VALUE = 24;
      /**
       * <code>ES_BO = 25;</code>
       */
      public static final int ES_BO_VALUE = 25;
      /**
       * <code>ES_CL = 26;</code>
       */
      public static final int ES_CL_VALUE = 26;
      /**
       * <code>ES_CO = 27;</code>
       */
      public static final int ES_CO_VALUE = 27;
      /**
       * <code>ES_CR = 28;</code>
       */
      public static final int ES_CR_VALUE = 28;
      /**
       * <code>ES_DO = 29;</code>
       */
      public static final int ES_DO_VALUE = 29;
      /**
       * <code>ES_EC = 30;</code>
       */
      public static final int ES_EC_VALUE = 30;
      /**
       * <code>ES_GT = 31;</code>
       */
      public static final int ES_GT_VALUE = 31;
      /**
       * <code>ES_HN = 32;</code>
       */
      public static final int ES_HN_VALUE = 32;
      /**
       * <code>ES_MX = 33;</code>
       */
      public static final int ES_MX_VALUE = 33;
      /**
       * <code>ES_NI = 34;</code>
       */
      public static final int ES_NI_VALUE = 34;
      /**
       * <code>ES_PA = 35;</code>
       */
      public static final int ES_PA_VALUE = 35;
      /**
       * <code>ES_PE = 36;</code>
       */
      public static final int ES_PE_VALUE = 36;
      /**
       * <code>ES_PR = 37;</code>
       */
      public static final int ES_PR_VALUE = 37;
      /**
       * <code>ES_PY = 38;</code>
       */
      public static final int ES_PY_VALUE = 38;
      /**
       * <code>ES_SV = 39;</code>
       */
      public static final int ES_SV_VALUE = 39;
      /**
       * <code>ES_US = 40;</code>
       */
      public static final int ES_US_VALUE = 40;
      /**
       * <code>ES_UY = 41;</code>
       */
      public static final int ES_UY_VALUE = 41;
      /**
       * <code>ES_VE = 42;</code>
       */
      public static final int ES_VE_VALUE = 42;
      /**
       * <code>ET = 43;</code>
       */
      public static final int ET_VALUE = 43;
      /**
       * <code>EU = 44;</code>
       */
      public static final int EU_VALUE = 44;
      /**
       * <code>FA = 45;</code>
       */
      public static final int FA_VALUE = 45;
      /**
       * <code>FI = 46;</code>
       */
      public static final int FI_VALUE = 46;
      /**
       * <code>FR = 47;</code>
       */
      public static final int FR_VALUE = 47;
      /**
       * <code>FR_CA = 48;</code>
       */
      public static final int FR_CA_VALUE = 48;
      /**
       * <code>FR_CH = 49;</code>
       */
      public static final int FR_CH_VALUE = 49;
      /**
       * <code>GL = 50;</code>
       */
      public static final int GL_VALUE = 50;
      /**
       * <code>GU = 51;</code>
       */
      public static final int GU_VALUE = 51;
      /**
       * <code>HE = 52;</code>
       */
      public static final int HE_VALUE = 52;
      /**
       * <code>HI = 53;</code>
       */
      public static final int HI_VALUE = 53;
      /**
       * <code>HR = 54;</code>
       */
      public static final int HR_VALUE = 54;
      /**
       * <code>HU = 55;</code>
       */
      public static final int HU_VALUE = 55;
      /**
       * <code>HY = 56;</code>
       */
      public static final int HY_VALUE = 56;
      /**
       * <code>ID = 57;</code>
       */
      public static final int ID_VALUE = 57;
      /**
       * <code>IN = 58;</code>
       */
      public static final int IN_VALUE = 58;
      /**
       * <code>IT = 59;</code>
       */
      public static final int IT_VALUE = 59;
      /**
       * <code>JA = 60;</code>
       */
      public static final int JA_VALUE = 60;
      /**
       * <code>KA = 61;</code>
       */
      public static final int KA_VALUE = 61;
      /**
       * <code>KM = 62;</code>
       */
      public static final int KM_VALUE = 62;
      /**
       * <code>KN = 63;</code>
       */
      public static final int KN_VALUE = 63;
      /**
       * <code>KO = 64;</code>
       */
      public static final int KO_VALUE = 64;
      /**
       * <code>LN = 65;</code>
       */
      public static final int LN_VALUE = 65;
      /**
       * <code>LO = 66;</code>
       */
      public static final int LO_VALUE = 66;
      /**
       * <code>LT = 67;</code>
       */
      public static final int LT_VALUE = 67;
      /**
       * <code>LV = 68;</code>
       */
      public static final int LV_VALUE = 68;
      /**
       * <code>ML = 69;</code>
       */
      public static final int ML_VALUE = 69;
      /**
       * <code>MO = 70;</code>
       */
      public static final int MO_VALUE = 70;
      /**
       * <code>MR = 71;</code>
       */
      public static final int MR_VALUE = 71;
      /**
       * <code>MS = 72;</code>
       */
      public static final int MS_VALUE = 72;
      /**
       * <code>NB = 73;</code>
       */
      public static final int NB_VALUE = 73;
      /**
       * <code>NE = 74;</code>
       */
      public static final int NE_VALUE = 74;
      /**
       * <code>NL = 75;</code>
       */
      public static final int NL_VALUE = 75;
      /**
       * <code>NO = 76;</code>
       */
      public static final int NO_VALUE = 76;
      /**
       * <code>PL = 77;</code>
       */
      public static final int PL_VALUE = 77;
      /**
       * <code>PT = 78;</code>
       */
      public static final int PT_VALUE = 78;
      /**
       * <code>PT_BR = 79;</code>
       */
      public static final int PT_BR_VALUE = 79;
      /**
       * <code>PT_PT = 80;</code>
       */
      public static final int PT_PT_VALUE = 80;
      /**
       * <code>RM = 81;</code>
       */
      public static final int RM_VALUE = 81;
      /**
       * <code>RO = 82;</code>
       */
      public static final int RO_VALUE = 82;
      /**
       * <code>RU = 83;</code>
       */
      public static final int RU_VALUE = 83;
      /**
       * <code>SK = 84;</code>
       */
      public static final int SK_VALUE = 84;
      /**
       * <code>SL = 85;</code>
       */
      public static final int SL_VALUE = 85;
      /**
       * <code>SR = 86;</code>
       */
      public static final int SR_VALUE = 86;
      /**
       * <code>SR_LATN = 87;</code>
       */
      public static final int SR_LATN_VALUE = 87;
      /**
       * <code>SV = 88;</code>
       */
      public static final int SV_VALUE = 88;
      /**
       * <code>SW = 89;</code>
       */
      public static final int SW_VALUE = 89;
      /**
       * <code>TA = 90;</code>
       */
      public static final int TA_VALUE = 90;
      /**
       * <code>TE = 91;</code>
       */
      public static final int TE_VALUE = 91;
      /**
       * <code>TH = 92;</code>
       */
      public static final int TH_VALUE = 92;
      /**
       * <code>TL = 93;</code>
       */
      public static final int TL_VALUE = 93;
      /**
       * <code>TR = 94;</code>
       */
      public static final int TR_VALUE = 94;
      /**
       * <code>UK = 95;</code>
       */
      public static final int UK_VALUE = 95;
      /**
       * <code>UR = 96;</code>
       */
      public static final int UR_VALUE = 96;
      /**
       * <code>VI = 97;</code>
       */
      public static final int VI_VALUE = 97;
      /**
       * <code>ZH = 98;</code>
       */
      public static final int ZH_VALUE = 98;
      /**
       * <code>ZH_CN = 99;</code>
       */
      public static final int ZH_CN_VALUE = 99;
      /**
       * <code>ZH_HK = 100;</code>
       */
      public static final int ZH_HK_VALUE = 100;
      /**
       * <code>ZH_TW = 101;</code>
       */
      public static final int ZH_TW_VALUE = 101;
      /**
       * <code>ZU = 102;</code>
       */
      public static final int ZU_VALUE = 102;


      /**
       * Returns the number fixed by the private constructor. setLocale stores this int in locale_,
       * and writeTo sends it as a varint. Every Locale number fits in one varint byte because all
       * are below 128.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * Maps a wire number back to its constant with a plain switch. For example, forNumber(14)
       * returns EN, while forNumber(103) and forNumber(-1) return null. Both callers in this file
       * treat null as unknown: getLocale falls back to AF, and the stream parser keeps the raw
       * number as an unknown field.
       */
      public static Locale forNumber(int value) {
        switch (value) {
          case 0: return AF;
          case 1: return AM;
          case 2: return AR;
          case 3: return AR_XB;
          case 4: return BG;
          case 5: return BN;
          case 6: return CA;
          case 7: return CS;
          case 8: return CY;
          case 9: return DA;
          case 10: return DE;
          case 11: return DE_AT;
          case 12: return DE_CH;
          case 13: return EL;
          case 14: return EN;
          case 15: return EN_GB;
          case 16: return EN_IE;
          case 17: return EN_IN;
          case 18: return EN_SG;
          case 19: return EN_XA;
          case 20: return EN_XC;
          case 21: return EN_ZA;
          case 22: return ES;
          case 23: return ES_419;
          case 24: return ES_AR;
          case 25: return ES_BO;
          case 26: return ES_CL;
          case 27: return ES_CO;
          case 28: return ES_CR;
          case 29: return ES_DO;
          case 30: return ES_EC;
          case 31: return ES_GT;
          case 32: return ES_HN;
          case 33: return ES_MX;
          case 34: return ES_NI;
          case 35: return ES_PA;
          case 36: return ES_PE;
          case 37: return ES_PR;
          case 38: return ES_PY;
          case 39: return ES_SV;
          case 40: return ES_US;
          case 41: return ES_UY;
          case 42: return ES_VE;
          case 43: return ET;
          case 44: return EU;
          case 45: return FA;
          case 46: return FI;
          case 47: return FR;
          case 48: return FR_CA;
          case 49: return FR_CH;
          case 50: return GL;
          case 51: return GU;
          case 52: return HE;
          case 53: return HI;
          case 54: return HR;
          case 55: return HU;
          case 56: return HY;
          case 57: return ID;
          case 58: return IN;
          case 59: return IT;
          case 60: return JA;
          case 61: return KA;
          case 62: return KM;
          case 63: return KN;
          case 64: return KO;
          case 65: return LN;
          case 66: return LO;
          case 67: return LT;
          case 68: return LV;
          case 69: return ML;
          case 70: return MO;
          case 71: return MR;
          case 72: return MS;
          case 73: return NB;
          case 74: return NE;
          case 75: return NL;
          case 76: return NO;
          case 77: return PL;
          case 78: return PT;
          case 79: return PT_BR;
          case 80: return PT_PT;
          case 81: return RM;
          case 82: return RO;
          case 83: return RU;
          case 84: return SK;
          case 85: return SL;
          case 86: return SR;
          case 87: return SR_LATN;
          case 88: return SV;
          case 89: return SW;
          case 90: return TA;
          case 91: return TE;
          case 92: return TH;
          case 93: return TL;
          case 94: return TR;
          case 95: return UK;
          case 96: return UR;
          case 97: return VI;
          case 98: return ZH;
          case 99: return ZH_CN;
          case 100: return ZH_HK;
          case 101: return ZH_TW;
          case 102: return ZU;
          // Any number outside 0 to 102 gives null rather than an exception, so every caller has
          // to check the result before using it.
          default: return null;
        }
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
          Locale> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Locale>() {
              public Locale findValueByNumber(int number) {
                return Locale.forNumber(number);
              }
            };

      /**
       * The wire number, final and set once for each constant. getNumber is its only reader.
       */
      private final int value;

      private Locale(int value) {
        this.value = value;
      }
    }

    /**
     * Presence bits for the two optional fields: 0x1 for locale and 0x2 for value. Setters OR a
     * bit in and clear methods AND it out. writeTo, getSerializedSize and the merge visitor all
     * read these bits, so each bit must change together with the field it guards.
     */
    private int bitField0_;
    /**
     * <code>optional LocalizedString.Locale locale = 1;</code>
     */
    public boolean hasLocale() {
      // Tests bit 0x1 alone. For example, with bitField0_ = 0x3 both fields are present, and 0x3 &
      // 0x1 = 0x1 gives true. With bitField0_ = 0x2 only value is present, and this returns false.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional LocalizedString.Locale locale = 1;</code>
     */
    public Locale getLocale() {
      // Converts the stored int back to an enum on each call. A null from forNumber falls back to
      // AF, the same constant an unset field reads as, so this getter never returns null. Use
      // hasLocale to tell an explicit AF from an absent value.
      Locale result = Locale.forNumber(locale_);
      return result == null ? Locale.AF : result;
    }
    /**
     * <code>optional LocalizedString.Locale locale = 1;</code>
     */
    private void setLocale(Locale value) {
      // Rejects null before touching any state, so a failed call leaves both the presence bit and
      // locale_ unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      // Marks the field present and then stores the number. A value equal to the default, such as
      // AF, is still marked present, so writeTo still writes it: 2 bytes, one tag byte and one
      // varint byte.
      bitField0_ |= 0x00000001;
      locale_ = value.getNumber();
    }
    /**
     * <code>optional LocalizedString.Locale locale = 1;</code>
     */
    private void clearLocale() {
      // Clears only bit 0x1 by ANDing with ~0x1, which keeps the value bit intact. It then resets
      // the number to 0, so a later getLocale reads AF and writeTo skips field 1.
      bitField0_ = (bitField0_ & ~0x00000001);
      locale_ = 0;
    }
    /**
     * Raw enum number, kept as an int so writeEnum can send it directly. setLocale and parsing
     * only store numbers that forNumber accepts, and a merge copies the other message's stored
     * number.
     */
    private int locale_;

    /**
     * <code>optional string value = 2;</code>
     */
    public boolean hasValue() {
      // Bit 0x2. A string equal to the default still reports true after setValue, so presence
      // cannot be read from what getValue returns.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string value = 2;</code>
     */
    public String getValue() {
      // Returns the stored String as it is. When the field is unset, this is the value the
      // constructor assigned, not null.
      return value_;
    }
    /**
     * <code>optional string value = 2;</code>
     */
    public com.google.protobuf.ByteString
        getValueBytes() {
      // Encodes value_ as UTF-8 on every call. No byte form is cached, so each call repeats the
      // encoding and returns a fresh ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>optional string value = 2;</code>
     */
    private void setValue(
        String value) {
      // Null is rejected with NullPointerException before the bit is set, so value_ never becomes
      // null through this setter and writeString never receives null from it.
      if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
      value_ = value;
    }
    /**
     * <code>optional string value = 2;</code>
     */
    private void clearValue() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Takes its reset value from the default instance, which holds the constructor's assignment.
      // It clears bit 0x2 so that writeTo and getSerializedSize skip field 2.
      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>optional string value = 2;</code>
     */
    private void setValueBytes(
        com.google.protobuf.ByteString value) {
      // Accepts bytes but stores only the String decoded by toStringUtf8. The bytes themselves are
      // not kept, so getValueBytes re-encodes the String later.
      if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
      value_ = value.toStringUtf8();
    }
    /**
     * Set to a non-null String by the constructor and the setters. The parser assigns the result
     * of readString directly.
     */
    private String value_;

    /**
     * Writes each present field in field-number order: locale as a varint under field 1, then
     * value as a length-delimited string under field 2, then any unknown fields kept from parsing.
     * It must emit exactly the bytes that getSerializedSize counts, because an enclosing message
     * writes that count as this message's length prefix.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, locale_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // getValue reads the same field as value_, so this writes the stored string unchanged.
        output.writeString(2, getValue());
      }
      // Re-emits fields this class did not recognise, including enum numbers that forNumber
      // rejected, so a parse followed by a write keeps them.
      unknownFields.writeTo(output);
    }

    /**
     * Computes the encoded length and memoizes it in memoizedSerializedSize, where -1 means not
     * yet computed. Worked example: with locale EN (14) and value "abc" both set, locale costs 1
     * tag byte + 1 varint byte = 2, and value costs 1 tag + 1 length byte + 3 bytes = 5. That
     * gives 7 in total before unknown fields.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the cached size on every call after the first. A later change to this same
      // instance would leave the cached size stale. For that reason the setters are private and
      // reachable only through the Builder, whose copyOnWrite keeps already built messages
      // unchanged.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, locale_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getValue());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Calls toBuilder on the frozen shared default, so every new Builder starts with no fields
     * present and the default itself is never written to.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Same starting point, then mergeFrom copies in every field the prototype has set, together
     * with its presence bits, through the VISIT case of dynamicMethod.
     */
    public static Builder newBuilder(com.google.cloudprint.capabilities.Common.LocalizedString prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for LocalizedString. It wraps one message instance. Each setter calls
     * copyOnWrite and then the message's private setter, and each getter reads straight from the
     * wrapped instance, so reads always reflect the setters called so far.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.google.cloudprint.capabilities.Common.LocalizedString, Builder>
        implements LocalizedStringOrBuilder {
      // Construct using com.google.cloudprint.capabilities.Common.LocalizedString.newBuilder()
      private Builder() {
        // Hands DEFAULT_INSTANCE to the base Builder as the prototype for the message this Builder
        // wraps.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional LocalizedString.Locale locale = 1;</code>
       */
      @Override
      public boolean hasLocale() {
        // Reads presence from the wrapped instance, so it reflects every setter and clear called
        // so far on this Builder.
        return instance.hasLocale();
      }
      /**
       * <code>optional LocalizedString.Locale locale = 1;</code>
       */
      @Override
      public Locale getLocale() {
        return instance.getLocale();
      }
      /**
       * <code>optional LocalizedString.Locale locale = 1;</code>
       */
      public Builder setLocale(Locale value) {
        // copyOnWrite runs before the write so that a message already returned by build() keeps
        // its values. A null argument still fails with NullPointerException inside the message
        // setter.
        copyOnWrite();
        instance.setLocale(value);
        return this;
      }
      /**
       * <code>optional LocalizedString.Locale locale = 1;</code>
       */
      public Builder clearLocale() {
        // Copies first, then clears the bit and resets the number in the wrapped instance. Returns
        // this so calls can be chained.
        copyOnWrite();
        instance.clearLocale();
        return this;
      }

      /**
       * <code>optional string value = 2;</code>
       */
      @Override
      public boolean hasValue() {
        return instance.hasValue();
      }
      /**
       * <code>optional string value = 2;</code>
       */
      @Override
      public String getValue() {
        return instance.getValue();
      }
      /**
       * <code>optional string value = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>optional string value = 2;</code>
       */
      public Builder setValue(
          String value) {
        // Same copy-then-write order as setLocale. Null is rejected by the message setter after
        // the copy, so the wrapped instance's field stays unchanged.
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>optional string value = 2;</code>
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>optional string value = 2;</code>
       */
      public Builder setValueBytes(
          com.google.protobuf.ByteString value) {
        // Bytes are decoded to a String inside the message setter, so a later getValueBytes
        // re-encodes them rather than returning this object.
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }
    }
    /**
     * Single entry point that the protobuf-lite base class calls for lifecycle work, selected by
     * MethodToInvoke: creating instances and builders, freezing, merging or comparing through a
     * visitor, parsing from a stream, and returning the default instance or the parser. Any method
     * not listed leaves the switch and throws UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh instance with constructor defaults and no presence bits. It serves where an
          // empty target for a copy or a parse is needed.
          return new com.google.cloudprint.capabilities.Common.LocalizedString();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value whatever the field state. Every field here is optional, so
          // there is no required field to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: this message has no repeated fields, and its scalar and String
          // fields change only through private setters.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor receives both presence flags and both values for each field, and it
          // decides whether to merge, compare or do something else.
          Visitor visitor = (Visitor) arg0;
          com.google.cloudprint.capabilities.Common.LocalizedString other = (com.google.cloudprint.capabilities.Common.LocalizedString) arg1;
          // With the merge visitor, a locale present in other replaces this one, and an absent one
          // leaves this value as it is. The same rule applies to value below.
          locale_ = visitor.visitInt(
              hasLocale(), locale_,
              other.hasLocale(), other.locale_);
          value_ = visitor.visitString(
              hasValue(), value_,
              other.hasValue(), other.value_);
          // Only a merge ORs in the other message's presence bits, so a field present in either
          // message is present afterwards. Other visitors leave this instance's bits alone.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Reads tags until the end of input (tag 0) or a stop signalled by parseUnknownField,
          // filling fields into this instance. A field seen twice keeps the last value read.
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
            try {

              boolean done = false;
              while (!done) {
                // readTag returns 0 at the end of the input, which sets done and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    // Any tag not matched by another case is stored by parseUnknownField so
                    // writeTo can re-emit it. A false result, which the library gives for an
                    // end-group tag, stops the loop.
                    if (!parseUnknownField(tag, input)) {

                      done = true;
                    }
                    break;
                  }
                  // Tag 8 is field 1 with wire type 0, since 1 << 3 | 0 = 8: the varint that
                  // carries the locale number.
                  case 8: {
                    int rawValue = input.readEnum();
                    Locale value = Locale.forNumber(rawValue);
                // For a number forNumber does not know, for example 250, bit 0x1 stays clear, so
                // hasLocale is false and getLocale reads AF. writeTo still re-emits the 250
                // through unknownFields.
                if (value == null) {
                  // Unknown enum numbers are kept as unknown fields.
                  super.mergeVarintField(1, rawValue);
                } else {
                        bitField0_ |= 0x00000001;
                        locale_ = rawValue;
                      }
                    break;
                  }
                  // Tag 18 is field 2 with wire type 2, since 2 << 3 | 2 = 18: a length-delimited
                  // string.
                  case 18: {
                    // The string is read before the bit is set, so if readString throws, hasValue
                    // keeps its earlier state.
                    String s = input.readString();
        bitField0_ |= 0x00000002;
                    value_ = s;

                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Attaches this partly filled instance to the exception and wraps it in a
              // RuntimeException, because dynamicMethod declares no checked exceptions. The
              // original InvalidProtocolBufferException remains the cause.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Other I/O failures become an InvalidProtocolBufferException with the same message
              // and the partial message attached, then are wrapped the same way, so callers unwrap
              // one exception type.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        // MERGE_FROM_STREAM has no return of its own. After a clean parse, control falls through
        // to this case and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser lazily with double-checked locking. The outer check skips the lock
          // once PARSER is set. The inner check under the class lock stops two racing threads from
          // both creating one. The volatile field makes the finished parser visible to other
          // threads.
          if (PARSER == null) {    synchronized (com.google.cloudprint.capabilities.Common.LocalizedString.class) {
              if (PARSER == null) {
                // The parser builds each message starting from DEFAULT_INSTANCE, so the default
                // has to be fully set up before the first parse.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared empty instance, with every field at its constructor value and no presence bits. It is
     * the template for newBuilder and the parser and must not be mutated.
     */
    private static final com.google.cloudprint.capabilities.Common.LocalizedString DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LocalizedString();
      // Freezes the default in the static initializer, right after construction, before any
      // builder or parser can obtain it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the one shared frozen instance, not a copy, so callers must treat it as read-only.
     */
    public static com.google.cloudprint.capabilities.Common.LocalizedString getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Null until GET_PARSER first runs. It is volatile for the double-checked locking there.
     */
    private static volatile com.google.protobuf.Parser<LocalizedString> PARSER;
  }

  /**
   * Read view meant to be shared by MediaSize and its Builder. It declares no methods, so reading
   * the fields requires the concrete MediaSize or MediaSize.Builder type.
   */
  public interface MediaSizeOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Message listing media size options plus four optional micron bounds. option is a repeated
   * field with no presence bit. The bounds use bits 0x1 to 0x8 of this message's own bitField0_,
   * in the order max width, max height, min width, min height. The nested Option and Name types
   * hold the per-size data.
   */
  public  static final class MediaSize extends
      com.google.protobuf.GeneratedMessageLite<
          MediaSize, MediaSize.Builder> implements
      MediaSizeOrBuilder {
    /**
     * The option list starts as the shared empty list, which cannot be modified.
     * ensureOptionIsMutable swaps in a mutable copy before the first write. The four bounds start
     * at 0 with their bits clear.
     */
    private MediaSize() {
      option_ = emptyProtobufList();
      maxWidthMicrons_ = 0;
      maxHeightMicrons_ = 0;
      minWidthMicrons_ = 0;
      minHeightMicrons_ = 0;
    }
    /**
     * Read view of one media size option, shared by Option and its Builder. The has methods report
     * the seven presence bits, and the list methods expose the nested LocalizedString entries by
     * position.
     */
    public interface OptionOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional MediaSize.Name name = 1;</code>
       */
      boolean hasName();
      /**
       * <code>optional MediaSize.Name name = 1;</code>
       */
      Name getName();

      /**
       * <code>optional int32 width_microns = 2;</code>
       */
      boolean hasWidthMicrons();
      /**
       * <code>optional int32 width_microns = 2;</code>
       */
      int getWidthMicrons();

      /**
       * <code>optional int32 height_microns = 3;</code>
       */
      boolean hasHeightMicrons();
      /**
       * <code>optional int32 height_microns = 3;</code>
       */
      int getHeightMicrons();

      /**
       * <code>optional bool is_continuous_feed = 4;</code>
       */
      boolean hasIsContinuousFeed();
      /**
       * <code>optional bool is_continuous_feed = 4;</code>
       */
      boolean getIsContinuousFeed();

      /**
       * <code>optional bool is_default = 5;</code>
       */
      boolean hasIsDefault();
      /**
       * <code>optional bool is_default = 5;</code>
       */
      boolean getIsDefault();

      /**
       * <code>optional string custom_display_name = 6;</code>
       */
      boolean hasCustomDisplayName();
      /**
       * <code>optional string custom_display_name = 6;</code>
       */
      String getCustomDisplayName();
      /**
       * <code>optional string custom_display_name = 6;</code>
       */
      com.google.protobuf.ByteString
          getCustomDisplayNameBytes();

      /**
       * <code>optional string vendor_id = 7;</code>
       */
      boolean hasVendorId();
      /**
       * <code>optional string vendor_id = 7;</code>
       */
      String getVendorId();
      /**
       * <code>optional string vendor_id = 7;</code>
       */
      com.google.protobuf.ByteString
          getVendorIdBytes();

      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      java.util.List<LocalizedString> 
          getCustomDisplayNameLocalizedList();
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      LocalizedString getCustomDisplayNameLocalized(int index);
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      int getCustomDisplayNameLocalizedCount();
    }
    /**
     * <pre>
     * A media size option, with name translated content.
     * </pre>
     */
    public  static final class Option extends
        com.google.protobuf.GeneratedMessageLite<
            Option, Option.Builder> implements
        OptionOrBuilder {
      /**
       * Every scalar starts at its zero, false or empty value, and the localized list starts as
       * the shared empty list. All presence bits start clear, so a new Option serializes to no
       * bytes.
       */
      private Option() {
        name_ = 0;
        widthMicrons_ = 0;
        heightMicrons_ = 0;
        isContinuousFeed_ = false;
        isDefault_ = false;
        customDisplayName_ = "";
        vendorId_ = "";
        customDisplayNameLocalized_ = emptyProtobufList();
      }

      /**
       * Presence bits for the seven scalar fields, one per field number in order: 0x1 name, 0x2
       * width, 0x4 height, 0x8 continuous feed, 0x10 default flag, 0x20 display name, 0x40 vendor
       * id. The repeated localized list has no bit; its length stands for presence.
       */
      private int bitField0_;
      /**
       * <code>optional MediaSize.Name name = 1;</code>
       */
      public boolean hasName() {
        // Bit 0x1. It is true for an explicit CUSTOM as well, which getName alone cannot separate
        // from an unset name.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional MediaSize.Name name = 1;</code>
       */
      public Name getName() {
        // A null from forNumber falls back to CUSTOM, the constant numbered 0. So an unset field
        // reads as CUSTOM, and hasName tells whether CUSTOM was actually set.
        Name result = Name.forNumber(name_);
        return result == null ? Name.CUSTOM : result;
      }
      /**
       * <code>optional MediaSize.Name name = 1;</code>
       */
      private void setName(Name value) {
        // Refuses null before the bit or the number changes, so a failed call leaves the option as
        // it was.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        // Stores the number, not the constant. For example, ISO_A4 stores 308, which later costs 2
        // varint bytes on the wire because it is above 127.
        name_ = value.getNumber();
      }
      /**
       * <code>optional MediaSize.Name name = 1;</code>
       */
      private void clearName() {
        // Clears bit 0x1 alone and restores number 0, so getName reads CUSTOM and writeTo skips
        // field 1.
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = 0;
      }
      /**
       * Raw Name number. Name numbers are sparse, and setName and parsing store only numbers that
       * forNumber accepts.
       */
      private int name_;

      /**
       * <code>optional int32 width_microns = 2;</code>
       */
      public boolean hasWidthMicrons() {
        // Bit 0x2, separate from the value, so an explicit width of 0 still reports true.
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 width_microns = 2;</code>
       */
      public int getWidthMicrons() {
        return widthMicrons_;
      }
      /**
       * <code>optional int32 width_microns = 2;</code>
       */
      private void setWidthMicrons(int value) {
        // Accepts any int, including 0 and negative values; no range is checked. A width set to 0
        // is still written, and computeInt32Size(2, 0) counts 1 tag byte and 1 value byte for it.
        bitField0_ |= 0x00000002;
        widthMicrons_ = value;
      }
      /**
       * <code>optional int32 width_microns = 2;</code>
       */
      private void clearWidthMicrons() {
        // Clears bit 0x2 and resets the width to 0, so the field is omitted from writeTo and from
        // getSerializedSize.
        bitField0_ = (bitField0_ & ~0x00000002);
        widthMicrons_ = 0;
      }
      private int widthMicrons_;

      /**
       * <code>optional int32 height_microns = 3;</code>
       */
      public boolean hasHeightMicrons() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 height_microns = 3;</code>
       */
      public int getHeightMicrons() {
        return heightMicrons_;
      }
      /**
       * <code>optional int32 height_microns = 3;</code>
       */
      private void setHeightMicrons(int value) {
        // Same rules as the width setter, on bit 0x4 and field 3. Height and width are stored
        // independently, and nothing compares them.
        bitField0_ |= 0x00000004;
        heightMicrons_ = value;
      }
      /**
       * <code>optional int32 height_microns = 3;</code>
       */
      private void clearHeightMicrons() {
        bitField0_ = (bitField0_ & ~0x00000004);
        heightMicrons_ = 0;
      }
      private int heightMicrons_;

      /**
       * <code>optional bool is_continuous_feed = 4;</code>
       */
      public boolean hasIsContinuousFeed() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional bool is_continuous_feed = 4;</code>
       */
      public boolean getIsContinuousFeed() {
        return isContinuousFeed_;
      }
      /**
       * <code>optional bool is_continuous_feed = 4;</code>
       */
      private void setIsContinuousFeed(boolean value) {
        // An explicit false is still marked present and written as field 4. That is how a reader
        // tells an explicit false from an unset flag, which reads false as well.
        bitField0_ |= 0x00000008;
        isContinuousFeed_ = value;
      }
      /**
       * <code>optional bool is_continuous_feed = 4;</code>
       */
      private void clearIsContinuousFeed() {
        bitField0_ = (bitField0_ & ~0x00000008);
        isContinuousFeed_ = false;
      }
      private boolean isContinuousFeed_;

      /**
       * <code>optional bool is_default = 5;</code>
       */
      public boolean hasIsDefault() {
        // Bit 0x10, which is 16 in decimal and the fifth presence bit, for field 5.
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional bool is_default = 5;</code>
       */
      public boolean getIsDefault() {
        return isDefault_;
      }
      /**
       * <code>optional bool is_default = 5;</code>
       */
      private void setIsDefault(boolean value) {
        // Stores only this option's flag. Nothing here keeps other options in the same MediaSize
        // from also being marked default.
        bitField0_ |= 0x00000010;
        isDefault_ = value;
      }
      /**
       * <code>optional bool is_default = 5;</code>
       */
      private void clearIsDefault() {
        bitField0_ = (bitField0_ & ~0x00000010);
        isDefault_ = false;
      }
      private boolean isDefault_;

      /**
       * <code>optional string custom_display_name = 6;</code>
       */
      public boolean hasCustomDisplayName() {
        // Bit 0x20 for field 6. A set string is written even when it equals the default.
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string custom_display_name = 6;</code>
       */
      public String getCustomDisplayName() {
        return customDisplayName_;
      }
      /**
       * <code>optional string custom_display_name = 6;</code>
       */
      public com.google.protobuf.ByteString
          getCustomDisplayNameBytes() {
        // Encodes the stored String as UTF-8 on each call. No byte form is kept.
        return com.google.protobuf.ByteString.copyFromUtf8(customDisplayName_);
      }
      /**
       * <code>optional string custom_display_name = 6;</code>
       */
      private void setCustomDisplayName(
          String value) {
        // Null is refused before bit 0x20 is set, so the field never holds null through this
        // setter.
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
        customDisplayName_ = value;
      }
      /**
       * <code>optional string custom_display_name = 6;</code>
       */
      private void clearCustomDisplayName() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Takes the reset value from the default instance, where the constructor assigned it, and
        // clears bit 0x20.
        customDisplayName_ = getDefaultInstance().getCustomDisplayName();
      }
      /**
       * <code>optional string custom_display_name = 6;</code>
       */
      private void setCustomDisplayNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
        // Decodes the bytes with toStringUtf8 and keeps only the String. The presence bit is set
        // first, then the decoded value is stored.
        customDisplayName_ = value.toStringUtf8();
      }
      private String customDisplayName_;

      /**
       * <code>optional string vendor_id = 7;</code>
       */
      public boolean hasVendorId() {
        // Bit 0x40 for field 7, the last scalar field of the option.
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string vendor_id = 7;</code>
       */
      public String getVendorId() {
        return vendorId_;
      }
      /**
       * <code>optional string vendor_id = 7;</code>
       */
      public com.google.protobuf.ByteString
          getVendorIdBytes() {
        // UTF-8 encoding of vendorId_, rebuilt on every call.
        return com.google.protobuf.ByteString.copyFromUtf8(vendorId_);
      }
      /**
       * <code>optional string vendor_id = 7;</code>
       */
      private void setVendorId(
          String value) {
        // Null check comes first, so a rejected call leaves bit 0x40 and the old vendor id in
        // place.
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000040;
        vendorId_ = value;
      }
      /**
       * <code>optional string vendor_id = 7;</code>
       */
      private void clearVendorId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Resets to the default instance's vendor id and clears bit 0x40, so writeTo leaves field
        // 7 out.
        vendorId_ = getDefaultInstance().getVendorId();
      }
      /**
       * <code>optional string vendor_id = 7;</code>
       */
      private void setVendorIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000040;
        // Stores the decoded String only, the same way setCustomDisplayNameBytes does.
        vendorId_ = value.toStringUtf8();
      }
      private String vendorId_;

      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      @Override
      public java.util.List<LocalizedString> getCustomDisplayNameLocalizedList() {
        // Returns the backing list itself, not a copy. On an instance frozen by makeImmutable the
        // list rejects changes, and the Builder wraps it in an unmodifiable view before handing it
        // out.
        return customDisplayNameLocalized_;
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      public java.util.List<? extends LocalizedStringOrBuilder> 
          getCustomDisplayNameLocalizedOrBuilderList() {
        // The same backing list, typed as the read interface. No conversion is needed, since every
        // LocalizedString implements LocalizedStringOrBuilder.
        return customDisplayNameLocalized_;
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      @Override
      public int getCustomDisplayNameLocalizedCount() {
        // Length of the backing list. It is 0 for a new or cleared option, and then writeTo emits
        // no field 8 entries.
        return customDisplayNameLocalized_.size();
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      @Override
      public LocalizedString getCustomDisplayNameLocalized(int index) {
        // An index outside 0 to count - 1 fails as java.util.List.get does.
        return customDisplayNameLocalized_.get(index);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      public LocalizedStringOrBuilder getCustomDisplayNameLocalizedOrBuilder(
          int index) {
        return customDisplayNameLocalized_.get(index);
      }
      /**
       * Copy on first write for the list. The shared empty list, and lists frozen by
       * makeImmutable, report isModifiable false, so they are replaced by a mutable copy with the
       * same elements before any set or add. Every mutating list method below calls this first.
       */
      private void ensureCustomDisplayNameLocalizedIsMutable() {
        if (!customDisplayNameLocalized_.isModifiable()) {
          customDisplayNameLocalized_ =
              mutableCopy(customDisplayNameLocalized_);
         }
      }

      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      private void setCustomDisplayNameLocalized(
          int index, LocalizedString value) {
        // Null elements are refused before the list is touched, so this path never puts null into
        // the list.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCustomDisplayNameLocalizedIsMutable();
        customDisplayNameLocalized_.set(index, value);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      private void setCustomDisplayNameLocalized(
          int index, LocalizedString.Builder builderForValue) {
        ensureCustomDisplayNameLocalizedIsMutable();
        // Builds builderForValue now and stores that snapshot, so later changes to that Builder do
        // not reach this list. A null builder fails with NullPointerException at build().
        customDisplayNameLocalized_.set(index, builderForValue.build());
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      private void addCustomDisplayNameLocalized(LocalizedString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCustomDisplayNameLocalizedIsMutable();
        // Appends after the existing entries. The order of additions is the order writeTo uses for
        // field 8.
        customDisplayNameLocalized_.add(value);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      private void addCustomDisplayNameLocalized(
          int index, LocalizedString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCustomDisplayNameLocalizedIsMutable();
        // Inserts and shifts later entries up by one. An index equal to the current size appends,
        // as java.util.List.add(int, E) does.
        customDisplayNameLocalized_.add(index, value);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      private void addCustomDisplayNameLocalized(
          LocalizedString.Builder builderForValue) {
        ensureCustomDisplayNameLocalizedIsMutable();
        // Appends a built snapshot of the builder, with the same snapshot rule as the indexed set
        // above.
        customDisplayNameLocalized_.add(builderForValue.build());
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      private void addCustomDisplayNameLocalized(
          int index, LocalizedString.Builder builderForValue) {
        ensureCustomDisplayNameLocalizedIsMutable();
        customDisplayNameLocalized_.add(index, builderForValue.build());
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      private void addAllCustomDisplayNameLocalized(
          Iterable<? extends LocalizedString> values) {
        ensureCustomDisplayNameLocalizedIsMutable();
        // Makes the list mutable, then appends every element of values in iteration order through
        // the library helper.
        com.google.protobuf.AbstractMessageLite.addAll(
            values, customDisplayNameLocalized_);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
       */
      private void clearCustomDisplayNameLocalized() {
        // Points the field back at the shared empty list rather than clearing it in place, so a
        // frozen list is never modified. The next add triggers a new mutable copy.
        customDisplayNameLocalized_ = emptyProtobufList();
      }
      /**
       * Localized display names in insertion or wire order. Nothing here checks for two entries
       * with the same Locale.
       */
      private com.google.protobuf.Internal.ProtobufList<LocalizedString> customDisplayNameLocalized_;

      /**
       * Writes the present scalars in field-number order 1 to 7, then every localized entry as a
       * nested message under field 8 in list order, then unknown fields. getSerializedSize must
       * mirror this exactly.
       */
      @Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // Name numbers are written as enum varints. A number of 128 or more, such as 308, takes
          // 2 bytes.
          output.writeEnum(1, name_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeInt32(2, widthMicrons_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeInt32(3, heightMicrons_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeBool(4, isContinuousFeed_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeBool(5, isDefault_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          output.writeString(6, getCustomDisplayName());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          output.writeString(7, getVendorId());
        }

        // Each element is written as its own field 8 entry. An empty list writes nothing, and a
        // list of three writes three length-delimited entries.
        for (int i = 0; i < customDisplayNameLocalized_.size(); i++) {
          output.writeMessage(8, customDisplayNameLocalized_.get(i));
        }
        unknownFields.writeTo(output);
      }

      /**
       * Same field order as writeTo, summed once and memoized. Example: with name ISO_A4 (308) and
       * width 210000 set, computeEnumSize gives 1 tag + 2 varint bytes = 3 and computeInt32Size
       * gives 1 tag + 3 varint bytes = 4. That makes 7 bytes before any list entries or unknown
       * fields.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Cached result; -1 means not yet computed. It is safe to reuse only while this instance
        // is not changed after the first call.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(1, name_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(2, widthMicrons_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(3, heightMicrons_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(4, isContinuousFeed_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(5, isDefault_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(6, getCustomDisplayName());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(7, getVendorId());
        }
        // Each element adds its tag byte, a varint length and its own serialized size, which is
        // memoized inside that element as well.
        for (int i = 0; i < customDisplayNameLocalized_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(8, customDisplayNameLocalized_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * New Builder from the shared default, with no presence bits and an empty localized list.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * New Builder with the prototype's present fields and list entries merged in. Fields unset
       * in the prototype stay unset.
       */
      public static Builder newBuilder(com.google.cloudprint.capabilities.Common.MediaSize.Option prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * <pre>
       * A media size option, with name translated content.
       * </pre>
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.google.cloudprint.capabilities.Common.MediaSize.Option, Builder>
          implements OptionOrBuilder {
        // Construct using com.google.cloudprint.capabilities.Common.MediaSize.Option.newBuilder()
        private Builder() {
          // Builder for one media size option. It hands DEFAULT_INSTANCE to the base Builder as
          // the prototype. Each setter then calls copyOnWrite before the private Option setter.
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional MediaSize.Name name = 1;</code>
         */
        @Override
        public boolean hasName() {
          // Reads the wrapped option's presence bit, so it reflects every change made so far
          // through this Builder.
          return instance.hasName();
        }
        /**
         * <code>optional MediaSize.Name name = 1;</code>
         */
        @Override
        public Name getName() {
          return instance.getName();
        }
        /**
         * <code>optional MediaSize.Name name = 1;</code>
         */
        public Builder setName(Name value) {
          // copyOnWrite precedes every write so that an Option already returned by build() keeps
          // its values. Null is refused by the Option setter.
          copyOnWrite();
          instance.setName(value);
          return this;
        }
        /**
         * <code>optional MediaSize.Name name = 1;</code>
         */
        public Builder clearName() {
          copyOnWrite();
          instance.clearName();
          return this;
        }

        /**
         * <code>optional int32 width_microns = 2;</code>
         */
        @Override
        public boolean hasWidthMicrons() {
          return instance.hasWidthMicrons();
        }
        /**
         * <code>optional int32 width_microns = 2;</code>
         */
        @Override
        public int getWidthMicrons() {
          return instance.getWidthMicrons();
        }
        /**
         * <code>optional int32 width_microns = 2;</code>
         */
        public Builder setWidthMicrons(int value) {
          // No range check here or in the Option setter. Negative or zero widths are stored and
          // written like any other int.
          copyOnWrite();
          instance.setWidthMicrons(value);
          return this;
        }
        /**
         * <code>optional int32 width_microns = 2;</code>
         */
        public Builder clearWidthMicrons() {
          copyOnWrite();
          instance.clearWidthMicrons();
          return this;
        }

        /**
         * <code>optional int32 height_microns = 3;</code>
         */
        @Override
        public boolean hasHeightMicrons() {
          return instance.hasHeightMicrons();
        }
        /**
         * <code>optional int32 height_microns = 3;</code>
         */
        @Override
        public int getHeightMicrons() {
          return instance.getHeightMicrons();
        }
        /**
         * <code>optional int32 height_microns = 3;</code>
         */
        public Builder setHeightMicrons(int value) {
          // Copies first and then stores the height with bit 0x4. Width and height can be set in
          // either order.
          copyOnWrite();
          instance.setHeightMicrons(value);
          return this;
        }
        /**
         * <code>optional int32 height_microns = 3;</code>
         */
        public Builder clearHeightMicrons() {
          copyOnWrite();
          instance.clearHeightMicrons();
          return this;
        }

        /**
         * <code>optional bool is_continuous_feed = 4;</code>
         */
        @Override
        public boolean hasIsContinuousFeed() {
          return instance.hasIsContinuousFeed();
        }
        /**
         * <code>optional bool is_continuous_feed = 4;</code>
         */
        @Override
        public boolean getIsContinuousFeed() {
          return instance.getIsContinuousFeed();
        }
        /**
         * <code>optional bool is_continuous_feed = 4;</code>
         */
        public Builder setIsContinuousFeed(boolean value) {
          // Copies first and then stores the flag, marking it present even when false.
          copyOnWrite();
          instance.setIsContinuousFeed(value);
          return this;
        }
        /**
         * <code>optional bool is_continuous_feed = 4;</code>
         */
        public Builder clearIsContinuousFeed() {
          copyOnWrite();
          instance.clearIsContinuousFeed();
          return this;
        }

        /**
         * <code>optional bool is_default = 5;</code>
         */
        @Override
        public boolean hasIsDefault() {
          return instance.hasIsDefault();
        }
        /**
         * <code>optional bool is_default = 5;</code>
         */
        @Override
        public boolean getIsDefault() {
          return instance.getIsDefault();
        }
        /**
         * <code>optional bool is_default = 5;</code>
         */
        public Builder setIsDefault(boolean value) {
          // Stores this option's default flag. The Builder has no view of sibling options, so
          // keeping a single default is up to the caller.
          copyOnWrite();
          instance.setIsDefault(value);
          return this;
        }
        /**
         * <code>optional bool is_default = 5;</code>
         */
        public Builder clearIsDefault() {
          copyOnWrite();
          instance.clearIsDefault();
          return this;
        }

        /**
         * <code>optional string custom_display_name = 6;</code>
         */
        @Override
        public boolean hasCustomDisplayName() {
          return instance.hasCustomDisplayName();
        }
        /**
         * <code>optional string custom_display_name = 6;</code>
         */
        @Override
        public String getCustomDisplayName() {
          return instance.getCustomDisplayName();
        }
        /**
         * <code>optional string custom_display_name = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
            getCustomDisplayNameBytes() {
          return instance.getCustomDisplayNameBytes();
        }
        /**
         * <code>optional string custom_display_name = 6;</code>
         */
        public Builder setCustomDisplayName(
            String value) {
          // Copies first. A null argument then fails inside the Option setter, after the copy but
          // before any field changes.
          copyOnWrite();
          instance.setCustomDisplayName(value);
          return this;
        }
        /**
         * <code>optional string custom_display_name = 6;</code>
         */
        public Builder clearCustomDisplayName() {
          copyOnWrite();
          instance.clearCustomDisplayName();
          return this;
        }
        /**
         * <code>optional string custom_display_name = 6;</code>
         */
        public Builder setCustomDisplayNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          // The Option setter decodes the bytes to a String and stores only that.
          instance.setCustomDisplayNameBytes(value);
          return this;
        }

        /**
         * <code>optional string vendor_id = 7;</code>
         */
        @Override
        public boolean hasVendorId() {
          return instance.hasVendorId();
        }
        /**
         * <code>optional string vendor_id = 7;</code>
         */
        @Override
        public String getVendorId() {
          return instance.getVendorId();
        }
        /**
         * <code>optional string vendor_id = 7;</code>
         */
        @Override
        public com.google.protobuf.ByteString
            getVendorIdBytes() {
          return instance.getVendorIdBytes();
        }
        /**
         * <code>optional string vendor_id = 7;</code>
         */
        public Builder setVendorId(
            String value) {
          copyOnWrite();
          // Same copy-then-write order as the other setters, on bit 0x40 for the vendor id.
          instance.setVendorId(value);
          return this;
        }
        /**
         * <code>optional string vendor_id = 7;</code>
         */
        public Builder clearVendorId() {
          copyOnWrite();
          instance.clearVendorId();
          return this;
        }
        /**
         * <code>optional string vendor_id = 7;</code>
         */
        public Builder setVendorIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setVendorIdBytes(value);
          return this;
        }

        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        @Override
        public java.util.List<LocalizedString> getCustomDisplayNameLocalizedList() {
          // Wraps the current list in an unmodifiable view, so callers cannot add to the wrapped
          // option's list without going through copyOnWrite. The view reads the list object
          // current at the time of the call. Later setters may replace that object, so take a
          // fresh view after changes.
          return java.util.Collections.unmodifiableList(
              instance.getCustomDisplayNameLocalizedList());
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        @Override
        public int getCustomDisplayNameLocalizedCount() {
          // Count from the wrapped option's list. Valid indexes for the indexed getters and
          // setters run from 0 to this count minus 1.
          return instance.getCustomDisplayNameLocalizedCount();
        }/**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        @Override
        public LocalizedString getCustomDisplayNameLocalized(int index) {
          return instance.getCustomDisplayNameLocalized(index);
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        public Builder setCustomDisplayNameLocalized(
            int index, LocalizedString value) {
          // Copies first, then replaces the entry at index. The Option setter refuses null and
          // makes the list mutable before writing.
          copyOnWrite();
          instance.setCustomDisplayNameLocalized(index, value);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        public Builder setCustomDisplayNameLocalized(
            int index, LocalizedString.Builder builderForValue) {
          copyOnWrite();
          // Passes the builder through. The Option setter calls build() on it and stores the
          // result.
          instance.setCustomDisplayNameLocalized(index, builderForValue);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        public Builder addCustomDisplayNameLocalized(LocalizedString value) {
          copyOnWrite();
          // Appends one localized name after copying. Null fails inside the Option setter.
          instance.addCustomDisplayNameLocalized(value);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        public Builder addCustomDisplayNameLocalized(
            int index, LocalizedString value) {
          copyOnWrite();
          // Inserts at index, shifting later entries. Index equal to the count appends.
          instance.addCustomDisplayNameLocalized(index, value);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        public Builder addCustomDisplayNameLocalized(
            LocalizedString.Builder builderForValue) {
          copyOnWrite();
          // Appends a built snapshot of builderForValue. Later changes to that builder are not
          // reflected here.
          instance.addCustomDisplayNameLocalized(builderForValue);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        public Builder addCustomDisplayNameLocalized(
            int index, LocalizedString.Builder builderForValue) {
          copyOnWrite();
          instance.addCustomDisplayNameLocalized(index, builderForValue);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        public Builder addAllCustomDisplayNameLocalized(
            Iterable<? extends LocalizedString> values) {
          copyOnWrite();
          // Appends all elements in iteration order after copying.
          instance.addAllCustomDisplayNameLocalized(values);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 8;</code>
         */
        public Builder clearCustomDisplayNameLocalized() {
          copyOnWrite();
          // Copies first, then points the wrapped option's list back at the shared empty list.
          instance.clearCustomDisplayNameLocalized();
          return this;
        }
      }
      /**
       * Lifecycle dispatch for Option, in the same shape as LocalizedString's, extended to eight
       * fields. MAKE_IMMUTABLE also freezes the localized list, VISIT merges seven scalars and the
       * list, and the stream parser handles eight tags.
       */
      @Override
      @SuppressWarnings("unchecked")
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.google.cloudprint.capabilities.Common.MediaSize.Option();
          }
          case IS_INITIALIZED: {
            // Non-null for every state. All fields are optional or repeated, so there is nothing
            // required to check.
            return DEFAULT_INSTANCE;
          }
          case MAKE_IMMUTABLE: {
            // Freezes the localized list, so a built or default Option rejects list changes. The
            // scalar fields need no step here because their setters are private.
            customDisplayNameLocalized_.makeImmutable();
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            com.google.cloudprint.capabilities.Common.MediaSize.Option other = (com.google.cloudprint.capabilities.Common.MediaSize.Option) arg1;
            // With the merge visitor, a name present in other replaces this one, while an absent
            // one leaves this name. Each scalar below follows the same rule with its own presence
            // flags.
            name_ = visitor.visitInt(
                hasName(), name_,
                other.hasName(), other.name_);
            widthMicrons_ = visitor.visitInt(
                hasWidthMicrons(), widthMicrons_,
                other.hasWidthMicrons(), other.widthMicrons_);
            heightMicrons_ = visitor.visitInt(
                hasHeightMicrons(), heightMicrons_,
                other.hasHeightMicrons(), other.heightMicrons_);
            isContinuousFeed_ = visitor.visitBoolean(
                hasIsContinuousFeed(), isContinuousFeed_,
                other.hasIsContinuousFeed(), other.isContinuousFeed_);
            isDefault_ = visitor.visitBoolean(
                hasIsDefault(), isDefault_,
                other.hasIsDefault(), other.isDefault_);
            customDisplayName_ = visitor.visitString(
                hasCustomDisplayName(), customDisplayName_,
                other.hasCustomDisplayName(), other.customDisplayName_);
            vendorId_ = visitor.visitString(
                hasVendorId(), vendorId_,
                other.hasVendorId(), other.vendorId_);
            // With the merge visitor, other's entries are added after this list's own rather than
            // replacing them. The list has no presence bit to combine.
            customDisplayNameLocalized_= visitor.visitList(
                customDisplayNameLocalized_, other.customDisplayNameLocalized_);
            if (visitor == MergeFromVisitor.INSTANCE) {
              // ORs other's bits in only when merging, so any scalar present in either option is
              // present afterwards.
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            com.google.protobuf.CodedInputStream input =
                (com.google.protobuf.CodedInputStream) arg0;
            com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                (com.google.protobuf.ExtensionRegistryLite) arg1;
              try {

                // Loops until end of input or until parseUnknownField reports a stop. Later
                // occurrences of a scalar overwrite earlier ones.
                boolean done = false;
                while (!done) {
                  int tag = input.readTag();
                  switch (tag) {
                    case 0:
                      done = true;
                      break;
                    default: {
                      // Tags for fields this class does not handle are kept in unknownFields and
                      // re-emitted by writeTo.
                      if (!parseUnknownField(tag, input)) {

                        done = true;
                      }
                      break;
                    }
                    // Tag 8 is field 1 as a varint, since 1 << 3 | 0 = 8: the Name number.
                    case 8: {
                      int rawValue = input.readEnum();
                      Name value = Name.forNumber(rawValue);
                  // For an unlisted number, such as 154, bit 0x1 stays clear, so getName reads
                  // CUSTOM while writeTo still re-emits the raw 154 from unknownFields.
                  if (value == null) {
                    // Unknown enum numbers are kept as unknown fields.
                    super.mergeVarintField(1, rawValue);
                  } else {
                          bitField0_ |= 0x00000001;
                          name_ = rawValue;
                        }
                      break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0): the width as int32.
                    case 16: {
          bitField0_ |= 0x00000002;
                      widthMicrons_ = input.readInt32();
                      break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 | 0): the height.
                    case 24: {
          bitField0_ |= 0x00000004;
                      heightMicrons_ = input.readInt32();
                      break;
                    }
                    // Tag 32 is field 4 as a varint (4 << 3 | 0). Booleans travel as varint 0 or
                    // 1.
                    case 32: {
          bitField0_ |= 0x00000008;
                      isContinuousFeed_ = input.readBool();
                      break;
                    }
                    // Tag 40 is field 5 as a varint (5 << 3 | 0): the default flag.
                    case 40: {
          bitField0_ |= 0x00000010;
                      isDefault_ = input.readBool();
                      break;
                    }
                    // Tag 50 is field 6, length-delimited (6 << 3 | 2): the display name string.
                    // It is read before bit 0x20 is set.
                    case 50: {
                      String s = input.readString();
          bitField0_ |= 0x00000020;
                      customDisplayName_ = s;

                      break;
                    }
                    // Tag 58 is field 7, length-delimited (7 << 3 | 2): the vendor id. It is read
                    // before bit 0x40 is set.
                    case 58: {
                      String s = input.readString();
          bitField0_ |= 0x00000040;
                      vendorId_ = s;

                      break;
                    }
                    // Tag 66 is field 8, length-delimited (8 << 3 | 2). Each occurrence carries
                    // one nested LocalizedString.
                    case 66: {
                      // The list may still be the shared empty list or a frozen one, so it is
                      // swapped for a mutable copy before the first add.
                      if (!customDisplayNameLocalized_.isModifiable()) {
                        customDisplayNameLocalized_ =
                            mutableCopy(customDisplayNameLocalized_);
                      }
                      // readMessage reads the length prefix and parses that many bytes with
                      // LocalizedString's parser. Each occurrence appends one entry, keeping wire
                      // order.
                      customDisplayNameLocalized_.add(
                          input.readMessage(LocalizedString.getDefaultInstance().getParserForType(), extensionRegistry));
                      break;
                    }
                  }
                }
              } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partly filled option to the exception and wraps it, since
                // dynamicMethod cannot throw checked exceptions.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (java.io.IOException e) {
                // Turns other I/O failures into InvalidProtocolBufferException with the partial
                // option attached, so callers see one exception type.
                throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              }
          }
          // Also reached by fall-through at the end of a clean MERGE_FROM_STREAM, which then
          // returns the shared default.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Lazily creates the parser once per class with double-checked locking on
            // Option.class, relying on the volatile PARSER field.
            if (PARSER == null) {    synchronized (com.google.cloudprint.capabilities.Common.MediaSize.Option.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        throw new UnsupportedOperationException();
      }



      /**
       * Shared empty option and template for newBuilder and the parser. It must stay unmodified.
       */
      private static final com.google.cloudprint.capabilities.Common.MediaSize.Option DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new Option();
        // Runs MAKE_IMMUTABLE on the default, freezing its empty localized list, so the shared
        // default cannot gain entries.
        DEFAULT_INSTANCE.makeImmutable();
      }

      /**
       * The same frozen instance on every call, not a copy.
       */
      public static com.google.cloudprint.capabilities.Common.MediaSize.Option getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Null until GET_PARSER first runs. It is volatile so the double-checked locking publishes
       * it correctly.
       */
      private static volatile com.google.protobuf.Parser<Option> PARSER;
    }

    /**
     * Wire numbers for media size names. Unlike Locale, the numbers are sparse: CUSTOM is 0, and
     * the rest fall in bands 100 to 153, 200 to 215, 301 to 367, 400 to 419 and 500 to 507.
     * Numbers between the bands have no constant, and forNumber returns null for them.
     */
    public enum Name
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>CUSTOM = 0;</code>
       */
      CUSTOM(0),
      /**
       * <code>NA_INDEX_3X5 = 100;</code>
       */
      NA_INDEX_3X5(100),
      /**
       * <code>NA_PERSONAL = 101;</code>
       */
      NA_PERSONAL(101),
      /**
       * <code>NA_MONARCH = 102;</code>
       */
      NA_MONARCH(102),
      /**
       * <code>NA_NUMBER_9 = 103;</code>
       */
      NA_NUMBER_9(103),
      /**
       * <code>NA_INDEX_4X6 = 104;</code>
       */
      NA_INDEX_4X6(104),
      /**
       * <code>NA_NUMBER_10 = 105;</code>
       */
      NA_NUMBER_10(105),
      /**
       * <code>NA_A2 = 106;</code>
       */
      NA_A2(106),
      /**
       * <code>NA_NUMBER_11 = 107;</code>
       */
      NA_NUMBER_11(107),
      /**
       * <code>NA_NUMBER_12 = 108;</code>
       */
      NA_NUMBER_12(108),
      /**
       * <code>NA_5X7 = 109;</code>
       */
      NA_5X7(109),
      /**
       * <code>NA_INDEX_5X8 = 110;</code>
       */
      NA_INDEX_5X8(110),
      /**
       * <code>NA_NUMBER_14 = 111;</code>
       */
      NA_NUMBER_14(111),
      /**
       * <code>NA_INVOICE = 112;</code>
       */
      NA_INVOICE(112),
      /**
       * <code>NA_INDEX_4X6_EXT = 113;</code>
       */
      NA_INDEX_4X6_EXT(113),
      /**
       * <code>NA_6X9 = 114;</code>
       */
      NA_6X9(114),
      /**
       * <code>NA_C5 = 115;</code>
       */
      NA_C5(115),
      /**
       * <code>NA_7X9 = 116;</code>
       */
      NA_7X9(116),
      /**
       * <code>NA_EXECUTIVE = 117;</code>
       */
      NA_EXECUTIVE(117),
      /**
       * <code>NA_GOVT_LETTER = 118;</code>
       */
      NA_GOVT_LETTER(118),
      /**
       * <code>NA_GOVT_LEGAL = 119;</code>
       */
      NA_GOVT_LEGAL(119),
      /**
       * <code>NA_QUARTO = 120;</code>
       */
      NA_QUARTO(120),
      /**
       * <code>NA_LETTER = 121;</code>
       */
      NA_LETTER(121),
      /**
       * <code>NA_FANFOLD_EUR = 122;</code>
       */
      NA_FANFOLD_EUR(122),
      /**
       * <code>NA_LETTER_PLUS = 123;</code>
       */
      NA_LETTER_PLUS(123),
      /**
       * <code>NA_FOOLSCAP = 124;</code>
       */
      NA_FOOLSCAP(124),
      /**
       * <code>NA_LEGAL = 125;</code>
       */
      NA_LEGAL(125),
      /**
       * <code>NA_SUPER_A = 126;</code>
       */
      NA_SUPER_A(126),
      /**
       * <code>NA_9X11 = 127;</code>
       */
      NA_9X11(127),
      /**
       * <code>NA_ARCH_A = 128;</code>
       */
      NA_ARCH_A(128),
      /**
       * <code>NA_LETTER_EXTRA = 129;</code>
       */
      NA_LETTER_EXTRA(129),
      /**
       * <code>NA_LEGAL_EXTRA = 130;</code>
       */
      NA_LEGAL_EXTRA(130),
      /**
       * <code>NA_10X11 = 131;</code>
       */
      NA_10X11(131),
      /**
       * <code>NA_10X13 = 132;</code>
       */
      NA_10X13(132),
      /**
       * <code>NA_10X14 = 133;</code>
       */
      NA_10X14(133),
      /**
       * <code>NA_10X15 = 134;</code>
       */
      NA_10X15(134),
      /**
       * <code>NA_11X12 = 135;</code>
       */
      NA_11X12(135),
      /**
       * <code>NA_EDP = 136;</code>
       */
      NA_EDP(136),
      /**
       * <code>NA_FANFOLD_US = 137;</code>
       */
      NA_FANFOLD_US(137),
      /**
       * <code>NA_11X15 = 138;</code>
       */
      NA_11X15(138),
      /**
       * <code>NA_LEDGER = 139;</code>
       */
      NA_LEDGER(139),
      /**
       * <code>NA_EUR_EDP = 140;</code>
       */
      NA_EUR_EDP(140),
      /**
       * <code>NA_ARCH_B = 141;</code>
       */
      NA_ARCH_B(141),
      /**
       * <code>NA_12X19 = 142;</code>
       */
      NA_12X19(142),
      /**
       * <code>NA_B_PLUS = 143;</code>
       */
      NA_B_PLUS(143),
      /**
       * <code>NA_SUPER_B = 144;</code>
       */
      NA_SUPER_B(144),
      /**
       * <code>NA_C = 145;</code>
       */
      NA_C(145),
      /**
       * <code>NA_ARCH_C = 146;</code>
       */
      NA_ARCH_C(146),
      /**
       * <code>NA_D = 147;</code>
       */
      NA_D(147),
      /**
       * <code>NA_ARCH_D = 148;</code>
       */
      NA_ARCH_D(148),
      /**
       * <code>NA_ASME_F = 149;</code>
       */
      NA_ASME_F(149),
      /**
       * <code>NA_WIDE_FORMAT = 150;</code>
       */
      NA_WIDE_FORMAT(150),
      /**
       * <code>NA_E = 151;</code>
       */
      NA_E(151),
      /**
       * <code>NA_ARCH_E = 152;</code>
       */
      NA_ARCH_E(152),
      /**
       * <code>NA_F = 153;</code>
       */
      NA_F(153),
      /**
       * <code>ROC_16K = 200;</code>
       */
      ROC_16K(200),
      /**
       * <code>ROC_8K = 201;</code>
       */
      ROC_8K(201),
      /**
       * <code>PRC_32K = 202;</code>
       */
      PRC_32K(202),
      /**
       * <code>PRC_1 = 203;</code>
       */
      PRC_1(203),
      /**
       * <code>PRC_2 = 204;</code>
       */
      PRC_2(204),
      /**
       * <code>PRC_4 = 205;</code>
       */
      PRC_4(205),
      /**
       * <code>PRC_5 = 206;</code>
       */
      PRC_5(206),
      /**
       * <code>PRC_8 = 207;</code>
       */
      PRC_8(207),
      /**
       * <code>PRC_6 = 208;</code>
       */
      PRC_6(208),
      /**
       * <code>PRC_3 = 209;</code>
       */
      PRC_3(209),
      /**
       * <code>PRC_16K = 210;</code>
       */
      PRC_16K(210),
      /**
       * <code>PRC_7 = 211;</code>
       */
      PRC_7(211),
      /**
       * <code>OM_JUURO_KU_KAI = 212;</code>
       */
      OM_JUURO_KU_KAI(212),
      /**
       * <code>OM_PA_KAI = 213;</code>
       */
      OM_PA_KAI(213),
      /**
       * <code>OM_DAI_PA_KAI = 214;</code>
       */
      OM_DAI_PA_KAI(214),
      /**
       * <code>PRC_10 = 215;</code>
       */
      PRC_10(215),
      /**
       * <code>ISO_A10 = 301;</code>
       */
      ISO_A10(301),
      /**
       * <code>ISO_A9 = 302;</code>
       */
      ISO_A9(302),
      /**
       * <code>ISO_A8 = 303;</code>
       */
      ISO_A8(303),
      /**
       * <code>ISO_A7 = 304;</code>
       */
      ISO_A7(304),
      /**
       * <code>ISO_A6 = 305;</code>
       */
      ISO_A6(305),
      /**
       * <code>ISO_A5 = 306;</code>
       */
      ISO_A5(306),
      /**
       * <code>ISO_A5_EXTRA = 307;</code>
       */
      ISO_A5_EXTRA(307),
      /**
       * <code>ISO_A4 = 308;</code>
       */
      ISO_A4(308),
      /**
       * <code>ISO_A4_TAB = 309;</code>
       */
      ISO_A4_TAB(309),
      /**
       * <code>ISO_A4_EXTRA = 310;</code>
       */
      ISO_A4_EXTRA(310),
      /**
       * <code>ISO_A3 = 311;</code>
       */
      ISO_A3(311),
      /**
       * <code>ISO_A4X3 = 312;</code>
       */
      ISO_A4X3(312),
      /**
       * <code>ISO_A4X4 = 313;</code>
       */
      ISO_A4X4(313),
      /**
       * <code>ISO_A4X5 = 314;</code>
       */
      ISO_A4X5(314),
      /**
       * <code>ISO_A4X6 = 315;</code>
       */
      ISO_A4X6(315),
      /**
       * <code>ISO_A4X7 = 316;</code>
       */
      ISO_A4X7(316),
      /**
       * <code>ISO_A4X8 = 317;</code>
       */
      ISO_A4X8(317),
      /**
       * <code>ISO_A4X9 = 318;</code>
       */
      ISO_A4X9(318),
      /**
       * <code>ISO_A3_EXTRA = 319;</code>
       */
      ISO_A3_EXTRA(319),
      /**
       * <code>ISO_A2 = 320;</code>
       */
      ISO_A2(320),
      /**
       * <code>ISO_A3X3 = 321;</code>
       */
      ISO_A3X3(321),
      /**
       * <code>ISO_A3X4 = 322;</code>
       */
      ISO_A3X4(322),
      /**
       * <code>ISO_A3X5 = 323;</code>
       */
      ISO_A3X5(323),
      /**
       * <code>ISO_A3X6 = 324;</code>
       */
      ISO_A3X6(324),
      /**
       * <code>ISO_A3X7 = 325;</code>
       */
      ISO_A3X7(325),
      /**
       * <code>ISO_A1 = 326;</code>
       */
      ISO_A1(326),
      /**
       * <code>ISO_A2X3 = 327;</code>
       */
      ISO_A2X3(327),
      /**
       * <code>ISO_A2X4 = 328;</code>
       */
      ISO_A2X4(328),
      /**
       * <code>ISO_A2X5 = 329;</code>
       */
      ISO_A2X5(329),
      /**
       * <code>ISO_A0 = 330;</code>
       */
      ISO_A0(330),
      /**
       * <code>ISO_A1X3 = 331;</code>
       */
      ISO_A1X3(331),
      /**
       * <code>ISO_A1X4 = 332;</code>
       */
      ISO_A1X4(332),
      /**
       * <code>ISO_2A0 = 333;</code>
       */
      ISO_2A0(333),
      /**
       * <code>ISO_A0X3 = 334;</code>
       */
      ISO_A0X3(334),
      /**
       * <code>ISO_B10 = 335;</code>
       */
      ISO_B10(335),
      /**
       * <code>ISO_B9 = 336;</code>
       */
      ISO_B9(336),
      /**
       * <code>ISO_B8 = 337;</code>
       */
      ISO_B8(337),
      /**
       * <code>ISO_B7 = 338;</code>
       */
      ISO_B7(338),
      /**
       * <code>ISO_B6 = 339;</code>
       */
      ISO_B6(339),
      /**
       * <code>ISO_B6C4 = 340;</code>
       */
      ISO_B6C4(340),
      /**
       * <code>ISO_B5 = 341;</code>
       */
      ISO_B5(341),
      /**
       * <code>ISO_B5_EXTRA = 342;</code>
       */
      ISO_B5_EXTRA(342),
      /**
       * <code>ISO_B4 = 343;</code>
       */
      ISO_B4(343),
      /**
       * <code>ISO_B3 = 344;</code>
       */
      ISO_B3(344),
      /**
       * <code>ISO_B2 = 345;</code>
       */
      ISO_B2(345),
      /**
       * <code>ISO_B1 = 346;</code>
       */
      ISO_B1(346),
      /**
       * <code>ISO_B0 = 347;</code>
       */
      ISO_B0(347),
      /**
       * <code>ISO_C10 = 348;</code>
       */
      ISO_C10(348),
      /**
       * <code>ISO_C9 = 349;</code>
       */
      ISO_C9(349),
      /**
       * <code>ISO_C8 = 350;</code>
       */
      ISO_C8(350),
      /**
       * <code>ISO_C7 = 351;</code>
       */
      ISO_C7(351),
      /**
       * <code>ISO_C7C6 = 352;</code>
       */
      ISO_C7C6(352),
      /**
       * <code>ISO_C6 = 353;</code>
       */
      ISO_C6(353),
      /**
       * <code>ISO_C6C5 = 354;</code>
       */
      ISO_C6C5(354),
      /**
       * <code>ISO_C5 = 355;</code>
       */
      ISO_C5(355),
      /**
       * <code>ISO_C4 = 356;</code>
       */
      ISO_C4(356),
      /**
       * <code>ISO_C3 = 357;</code>
       */
      ISO_C3(357),
      /**
       * <code>ISO_C2 = 358;</code>
       */
      ISO_C2(358),
      /**
       * <code>ISO_C1 = 359;</code>
       */
      ISO_C1(359),
      /**
       * <code>ISO_C0 = 360;</code>
       */
      ISO_C0(360),
      /**
       * <code>ISO_DL = 361;</code>
       */
      ISO_DL(361),
      /**
       * <code>ISO_RA2 = 362;</code>
       */
      ISO_RA2(362),
      /**
       * <code>ISO_SRA2 = 363;</code>
       */
      ISO_SRA2(363),
      /**
       * <code>ISO_RA1 = 364;</code>
       */
      ISO_RA1(364),
      /**
       * <code>ISO_SRA1 = 365;</code>
       */
      ISO_SRA1(365),
      /**
       * <code>ISO_RA0 = 366;</code>
       */
      ISO_RA0(366),
      /**
       * <code>ISO_SRA0 = 367;</code>
       */
      ISO_SRA0(367),
      /**
       * <code>JIS_B10 = 400;</code>
       */
      JIS_B10(400),
      /**
       * <code>JIS_B9 = 401;</code>
       */
      JIS_B9(401),
      /**
       * <code>JIS_B8 = 402;</code>
       */
      JIS_B8(402),
      /**
       * <code>JIS_B7 = 403;</code>
       */
      JIS_B7(403),
      /**
       * <code>JIS_B6 = 404;</code>
       */
      JIS_B6(404),
      /**
       * <code>JIS_B5 = 405;</code>
       */
      JIS_B5(405),
      /**
       * <code>JIS_B4 = 406;</code>
       */
      JIS_B4(406),
      /**
       * <code>JIS_B3 = 407;</code>
       */
      JIS_B3(407),
      /**
       * <code>JIS_B2 = 408;</code>
       */
      JIS_B2(408),
      /**
       * <code>JIS_B1 = 409;</code>
       */
      JIS_B1(409),
      /**
       * <code>JIS_B0 = 410;</code>
       */
      JIS_B0(410),
      /**
       * <code>JIS_EXEC = 411;</code>
       */
      JIS_EXEC(411),
      /**
       * <code>JPN_CHOU4 = 412;</code>
       */
      JPN_CHOU4(412),
      /**
       * <code>JPN_HAGAKI = 413;</code>
       */
      JPN_HAGAKI(413),
      /**
       * <code>JPN_YOU4 = 414;</code>
       */
      JPN_YOU4(414),
      /**
       * <code>JPN_CHOU2 = 415;</code>
       */
      JPN_CHOU2(415),
      /**
       * <code>JPN_CHOU3 = 416;</code>
       */
      JPN_CHOU3(416),
      /**
       * <code>JPN_OUFUKU = 417;</code>
       */
      JPN_OUFUKU(417),
      /**
       * <code>JPN_KAHU = 418;</code>
       */
      JPN_KAHU(418),
      /**
       * <code>JPN_KAKU2 = 419;</code>
       */
      JPN_KAKU2(419),
      /**
       * <code>OM_SMALL_PHOTO = 500;</code>
       */
      OM_SMALL_PHOTO(500),
      /**
       * <code>OM_ITALIAN = 501;</code>
       */
      OM_ITALIAN(501),
      /**
       * <code>OM_POSTFIX = 502;</code>
       */
      OM_POSTFIX(502),
      /**
       * <code>OM_LARGE_PHOTO = 503;</code>
       */
      OM_LARGE_PHOTO(503),
      /**
       * <code>OM_FOLIO = 504;</code>
       */
      OM_FOLIO(504),
      /**
       * <code>OM_FOLIO_SP = 505;</code>
       */
      OM_FOLIO_SP(505),
      /**
       * <code>OM_INVITE = 506;</code>
       */
      OM_INVITE(506),
      /**
       * <code>OM_OFICIO = 507;</code>
       */
      OM_OFICIO(507),
      /**
       * Ends the constant list. The int constants that follow give each number as a compile-time
       * constant for use where Java requires one.
       */
      ;

      /**
       * <code>CUSTOM = 0;</code>
       */
      public static final int CUSTOM_VALUE = 0;
      /**
       * <code>NA_INDEX_3X5 = 100;</code>
       */
      public static final int NA_INDEX_3X5_VALUE = 100;
      /**
       * <code>NA_PERSONAL = 101;</code>
       */
      public static final int NA_PERSONAL_VALUE = 101;
      /**
       * <code>NA_MONARCH = 102;</code>
       */
      public static final int NA_MONARCH_VALUE = 102;
      /**
       * <code>NA_NUMBER_9 = 103;</code>
       */
      public static final int NA_NUMBER_9_VALUE = 103;
      /**
       * <code>NA_INDEX_4X6 = 104;</code>
       */
      public static final int NA_INDEX_4X6_VALUE = 104;
      /**
       * <code>NA_NUMBER_10 = 105;</code>
       */
      public static final int NA_NUMBER_10_VALUE = 105;
      /**
       * <code>NA_A2 = 106;</code>
       */
      public static final int NA_A2_VALUE = 106;
      /**
       * <code>NA_NUMBER_11 = 107;</code>
       */
      public static final int NA_NUMBER_11_VALUE = 107;
      /**
       * <code>NA_NUMBER_12 = 108;</code>
       */
      public static final int NA_NUMBER_12_VALUE = 108;
      /**
       * <code>NA_5X7 = 109;</code>
       */
      public static final int NA_5X7_VALUE = 109;
      /**
       * <code>NA_INDEX_5X8 = 110;</code>
       */
      public static final int NA_INDEX_5X8_VALUE = 110;
      /**
       * <code>NA_NUMBER_14 = 111;</code>
       */
      public static final int NA_NUMBER_14_VALUE = 111;
      /**
       * <code>NA_INVOICE = 112;</code>
       */
      public static final int NA_INVOICE_VALUE = 112;
      /**
       * <code>NA_INDEX_4X6_EXT = 113;</code>
       */
      public static final int NA_INDEX_4X6_EXT_VALUE = 113;
      /**
       * <code>NA_6X9 = 114;</code>
       */
      public static final int NA_6X9_VALUE = 114;
      /**
       * <code>NA_C5 = 115;</code>
       */
      public static final int NA_C5_VALUE = 115;
      /**
       * <code>NA_7X9 = 116;</code>
       */
      public static final int NA_7X9_VALUE = 116;
      /**
       * <code>NA_EXECUTIVE = 117;</code>
       */
      public static final int NA_EXECUTIVE_VALUE = 117;
      /**
       * <code>NA_GOVT_LETTER = 118;</code>
       */
      public static final int NA_GOVT_LETTER_VALUE = 118;
      /**
       * <code>NA_GOVT_LEGAL = 119;</code>
       */
      public static final int NA_GOVT_LEGAL_VALUE = 119;
      /**
       * <code>NA_QUARTO = 120;</code>
       */
      public static final int NA_QUARTO_VALUE = 120;
      /**
       * <code>NA_LETTER = 121;</code>
       */
      public static final int NA_LETTER_VALUE = 121;
      /**
       * <code>NA_FANFOLD_EUR = 122;</code>
       */
      public static final int NA_FANFOLD_EUR_VALUE = 122;
      /**
       * <code>NA_LETTER_PLUS = 123;</code>
       */
      public static final int NA_LETTER_PLUS_VALUE = 123;
      /**
       * <code>NA_FOOLSCAP = 124;</code>
       */
      public static final int NA_FOOLSCAP_VALUE = 124;
      /**
       * <code>NA_LEGAL = 125;</code>
       */
      public static final int NA_LEGAL_VALUE = 125;
      /**
       * <code>NA_SUPER_A = 126;</code>
       */
      public static final int NA_SUPER_A_VALUE = 126;
      /**
       * <code>NA_9X11 = 127;</code>
       */
      public static final int NA_9X11_VALUE = 127;
      /**
       * <code>NA_ARCH_A = 128;</code>
       */
      public static final int NA_ARCH_A_VALUE = 128;
      /**
       * <code>NA_LETTER_EXTRA = 129;</code>
       */
      public static final int NA_LETTER_EXTRA_VALUE = 129;
      /**
       * <code>NA_LEGAL_EXTRA = 130;</code>
       */
      public static final int NA_LEGAL_EXTRA_VALUE = 130;
      /**
       * <code>NA_10X11 = 131;</code>
       */
      public static final int NA_10X11_VALUE = 131;
      /**
       * <code>NA_10X13 = 132;</code>
       */
      public static final int NA_10X13_VALUE = 132;
      /**
       * <code>NA_10X14 = 133;</code>
       */
      public static final int NA_10X14_VALUE = 133;
      /**
       * <code>NA_10X15 = 134;</code>
       */
      public static final int NA_10X15_VALUE = 134;
      /**
       * <code>NA_11X12 = 135;</code>
       */
      public static final int NA_11X12_VALUE = 135;
      /**
       * <code>NA_EDP = 136;</code>
       */
      public static final int NA_EDP_VALUE = 136;
      /**
       * <code>NA_FANFOLD_US = 137;</code>
       */
      public static final int NA_FANFOLD_US_VALUE = 137;
      /**
       * <code>NA_11X15 = 138;</code>
       */
      public static final int NA_11X15_VALUE = 138;
      /**
       * <code>NA_LEDGER = 139;</code>
       */
      public static final int NA_LEDGER_VALUE = 139;
      /**
       * <code>NA_EUR_EDP = 140;</code>
       */
      public static final int NA_EUR_EDP_VALUE = 140;
      /**
       * <code>NA_ARCH_B = 141;</code>
       */
      public static final int NA_ARCH_B_VALUE = 141;
      /**
       * <code>NA_12X19 = 142;</code>
       */
      public static final int NA_12X19_VALUE = 142;
      /**
       * <code>NA_B_PLUS = 143;</code>
       */
      public static final int NA_B_PLUS_VALUE = 143;
      /**
       * <code>NA_SUPER_B = 144;</code>
       */
      public static final int NA_SUPER_B_VALUE = 144;
      /**
       * <code>NA_C = 145;</code>
       */
      public static final int NA_C_VALUE = 145;
      /**
       * <code>NA_ARCH_C = 146;</code>
       */
      public static final int NA_ARCH_C_VALUE = 146;
      /**
       * <code>NA_D = 147;</code>
       */
      public static final int NA_D_VALUE = 147;
      /**
       * <code>NA_ARCH_D = 148;</code>
       */
      public static final int NA_ARCH_D_VALUE = 148;
      /**
       * <code>NA_ASME_F = 149;</code>
       */
      public static final int NA_ASME_F_VALUE = 149;
      /**
       * <code>NA_WIDE_FORMAT = 150;</code>
       */
      public static final int NA_WIDE_FORMAT_VALUE = 150;
      /**
       * <code>NA_E = 151;</code>
       */
      public static final int NA_E_VALUE = 151;
      /**
       * <code>NA_ARCH_E = 152;</code>
       */
      public static final int NA_ARCH_E_VALUE = 152;
      /**
       * <code>NA_F = 153;</code>
       */
      public static final int NA_F_VALUE = 153;
      /**
       * <code>ROC_16K = 200;</code>
       */
      public static final int ROC_16K_VALUE = 200;
      /**
       * <code>ROC_8K = 201;</code>
       */
      public static final int ROC_8K_VALUE = 201;
      /**
       * <code>PRC_32K = 202;</code>
       */
      public static final int PRC_32K_VALUE = 202;
      /**
       * <code>PRC_1 = 203;</code>
       */
      public static final int PRC_1_VALUE = 203;
      /**
       * <code>PRC_2 = 204;</code>
       */
      public static final int PRC_2_VALUE = 204;
      /**
       * <code>PRC_4 = 205;</code>
       */
      public static final int PRC_4_VALUE = 205;
      /**
       * <code>PRC_5 = 206;</code>
       */
      public static final int PRC_5_VALUE = 206;
      /**
       * <code>PRC_8 = 207;</code>
       */
      public static final int PRC_8_VALUE = 207;
      /**
       * <code>PRC_6 = 208;</code>
       */
      public static final int PRC_6_VALUE = 208;
      /**
       * <code>PRC_3 = 209;</code>
       */
      public static final int PRC_3_VALUE = 209;
      /**
       * <code>PRC_16K = 210;</code>
       */
      public static final int PRC_16K_VALUE = 210;
      /**
       * <code>PRC_7 = 211;</code>
       */
      public static final int PRC_7_VALUE = 211;
      /**
       * <code>OM_JUURO_KU_KAI = 212;</code>
       */
      public static final int OM_JUURO_KU_KAI_VALUE = 212;
      /**
       * <code>OM_PA_KAI = 213;</code>
       */
      public static final int OM_PA_KAI_VALUE = 213;
      /**
       * <code>OM_DAI_PA_KAI = 214;</code>
       */
      public static final int OM_DAI_PA_KAI_VALUE = 214;
      /**
       * <code>PRC_10 = 215;</code>
       */
      public static final int PRC_10_VALUE = 215;
      /**
       * <code>ISO_A10 = 301;</code>
       */
      public static final int ISO_A10_VALUE = 301;
      /**
       * <code>ISO_A9 = 302;</code>
       */
      public static final int ISO_A9_VALUE = 302;
      /**
       * <code>ISO_A8 = 303;</code>
       */
      public static final int ISO_A8_VALUE = 303;
      /**
       * <code>ISO_A7 = 304;</code>
       */
      public static final int ISO_A7_VALUE = 304;
      /**
       * <code>ISO_A6 = 305;</code>
       */
      public static final int ISO_A6_VALUE = 305;
      /**
       * <code>ISO_A5 = 306;</code>
       */
      public static final int ISO_A5_VALUE = 306;
      /**
       * <code>ISO_A5_EXTRA = 307;</code>
       */
      public static final int ISO_A5_EXTRA_VALUE = 307;
      /**
       * <code>ISO_A4 = 308;</code>
       */
      public static final int ISO_A4_VALUE = 308;
      /**
       * <code>ISO_A4_TAB = 309;</code>
       */
      public static final int ISO_A4_TAB_VALUE = 309;
      /**
       * <code>ISO_A4_EXTRA = 310;</code>
       */
      public static final int ISO_A4_EXTRA_VALUE = 310;
      /**
       * <code>ISO_A3 = 311;</code>
       */
      public static final int ISO_A3_VALUE = 311;
      /**
       * <code>ISO_A4X3 = 312;</code>
       */
      public static final int ISO_A4X3_VALUE = 312;
      /**
       * <code>ISO_A4X4 = 313;</code>
       */
      public static final int ISO_A4X4_VALUE = 313;
      /**
       * <code>ISO_A4X5 = 314;</code>
       */
      public static final int ISO_A4X5_VALUE = 314;
      /**
       * <code>ISO_A4X6 = 315;</code>
       */
      public static final int ISO_A4X6_VALUE = 315;
      /**
       * <code>ISO_A4X7 = 316;</code>
       */
      public static final int ISO_A4X7_VALUE = 316;
      /**
       * <code>ISO_A4X8 = 317;</code>
       */
      public static final int ISO_A4X8_VALUE = 317;
      /**
       * <code>ISO_A4X9 = 318;</code>
       */
      public static final int ISO_A4X9_VALUE = 318;
      /**
       * <code>ISO_A3_EXTRA = 319;</code>
       */
      public static final int ISO_A3_EXTRA_VALUE = 319;
      /**
       * <code>ISO_A2 = 320;</code>
       */
      public static final int ISO_A2_VALUE = 320;
      /**
       * <code>ISO_A3X3 = 321;</code>
       */
      public static final int ISO_A3X3_VALUE = 321;
      /**
       * <code>ISO_A3X4 = 322;</code>
       */
      public static final int ISO_A3X4_VALUE = 322;
      /**
       * <code>ISO_A3X5 = 323;</code>
       */
      public static final int ISO_A3X5_VALUE = 323;
      /**
       * <code>ISO_A3X6 = 324;</code>
       */
      public static final int ISO_A3X6_VALUE = 324;
      /**
       * <code>ISO_A3X7 = 325;</code>
       */
      public static final int ISO_A3X7_VALUE = 325;
      /**
       * <code>ISO_A1 = 326;</code>
       */
      public static final int ISO_A1_VALUE = 326;
      /**
       * <code>ISO_A2X3 = 327;</code>
       */
      public static final int ISO_A2X3_VALUE = 327;
      /**
       * <code>ISO_A2X4 = 328;</code>
       */
      public static final int ISO_A2X4_VALUE = 328;
      /**
       * <code>ISO_A2X5 = 329;</code>
       */
      public static final int ISO_A2X5_VALUE = 329;
      /**
       * <code>ISO_A0 = 330;</code>
       */
      public static final int ISO_A0_VALUE = 330;
      /**
       * <code>ISO_A1X3 = 331;</code>
       */
      public static final int ISO_A1X3_VALUE = 331;
      /**
       * <code>ISO_A1X4 = 332;</code>
       */
      public static final int ISO_A1X4_VALUE = 332;
      /**
       * <code>ISO_2A0 = 333;</code>
       */
      public static final int ISO_2A0_VALUE = 333;
      /**
       * <code>ISO_A0X3 = 334;</code>
       */
      public static final int ISO_A0X3_VALUE = 334;
      /**
       * <code>ISO_B10 = 335;</code>
       */
      public static final int ISO_B10_VALUE = 335;
      /**
       * <code>ISO_B9 = 336;</code>
       */
      public static final int ISO_B9_VALUE = 336;
      /**
       * <code>ISO_B8 = 337;</code>
       */
      public static final int ISO_B8_VALUE = 337;
      /**
       * <code>ISO_B7 = 338;</code>
       */
      public static final int ISO_B7_VALUE = 338;
      /**
       * <code>ISO_B6 = 339;</code>
       */
      public static final int ISO_B6_VALUE = 339;
      /**
       * <code>ISO_B6C4 = 340;</code>
       */
      public static final int ISO_B6C4_VALUE = 340;
      /**
       * <code>ISO_B5 = 341;</code>
       */
      public static final int ISO_B5_VALUE = 341;
      /**
       * <code>ISO_B5_EXTRA = 342;</code>
       */
      public static final int ISO_B5_EXTRA_VALUE = 342;
      /**
       * <code>ISO_B4 = 343;</code>
       */
      public static final int ISO_B4_VALUE = 343;
      /**
       * <code>ISO_B3 = 344;</code>
       */
      public static final int ISO_B3_VALUE = 344;
      /**
       * <code>ISO_B2 = 345;</code>
       */
      public static final int ISO_B2_VALUE = 345;
      /**
       * <code>ISO_B1 = 346;</code>
       */
      public static final int ISO_B1_VALUE = 346;
      /**
       * <code>ISO_B0 = 347;</code>
       */
      public static final int ISO_B0_VALUE = 347;
      /**
       * <code>ISO_C10 = 348;</code>
       */
      public static final int ISO_C10_VALUE = 348;
      /**
       * <code>ISO_C9 = 349;</code>
       */
      public static final int ISO_C9_VALUE = 349;
      /**
       * <code>ISO_C8 = 350;</code>
       */
      public static final int ISO_C8_VALUE = 350;
      /**
       * <code>ISO_C7 = 351;</code>
       */
      public static final int ISO_C7_VALUE = 351;
      /**
       * <code>ISO_C7C6 = 352;</code>
       */
      public static final int ISO_C7C6_VALUE = 352;
      /**
       * <code>ISO_C6 = 353;</code>
       */
      public static final int ISO_C6_VALUE = 353;
      /**
       * <code>ISO_C6C5 = 354;</code>
       */
      public static final int ISO_C6C5_VALUE = 354;
      /**
       * <code>ISO_C5 = 355;</code>
       */
      public static final int ISO_C5_VALUE = 355;
      /**
       * <code>ISO_C4 = 356;</code>
       */
      public static final int ISO_C4_VALUE = 356;
      /**
       * <code>ISO_C3 = 357;</code>
       */
      public static final int ISO_C3_VALUE = 357;
      /**
       * <code>ISO_C2 = 358;</code>
       */
      public static final int ISO_C2_VALUE = 358;
      /**
       * <code>ISO_C1 = 359;</code>
       */
      public static final int ISO_C1_VALUE = 359;
      /**
       * <code>ISO_C0 = 360;</code>
       */
      public static final int ISO_C0_VALUE = 360;
      /**
       * <code>ISO_DL = 361;</code>
       */
      public static final int ISO_DL_VALUE = 361;
      /**
       * <code>ISO_RA2 = 362;</code>
       */
      public static final int ISO_RA2_VALUE = 362;
      /**
       * <code>ISO_SRA2 = 363;</code>
       */
      public static final int ISO_SRA2_VALUE = 363;
      /**
       * <code>ISO_RA1 = 364;</code>
       */
      public static final int ISO_RA1_VALUE = 364;
      /**
       * <code>ISO_SRA1 = 365;</code>
       */
      public static final int ISO_SRA1_VALUE = 365;
      /**
       * <code>ISO_RA0 = 366;</code>
       */
      public static final int ISO_RA0_VALUE = 366;
      /**
       * <code>ISO_SRA0 = 367;</code>
       */
      public static final int ISO_SRA0_VALUE = 367;
      /**
       * <code>JIS_B10 = 400;</code>
       */
      public static final int JIS_B10_VALUE = 400;
      /**
       * <code>JIS_B9 = 401;</code>
       */
      public static final int JIS_B9_VALUE = 401;
      /**
       * <code>JIS_B8 = 402;</code>
       */
      public static final int JIS_B8_VALUE = 402;
      /**
       * <code>JIS_B7 = 403;</code>
       */
      public static final int JIS_B7_VALUE = 403;
      /**
       * <code>JIS_B6 = 404;</code>
       */
      public static final int JIS_B6_VALUE = 404;
      /**
       * <code>JIS_B5 = 405;</code>
       */
      public static final int JIS_B5_VALUE = 405;
      /**
       * <code>JIS_B4 = 406;</code>
       */
      public static final int JIS_B4_VALUE = 406;
      /**
       * <code>JIS_B3 = 407;</code>
       */
      public static final int JIS_B3_VALUE = 407;
      /**
       * <code>JIS_B2 = 408;</code>
       */
      public static final int JIS_B2_VALUE = 408;
      /**
       * <code>JIS_B1 = 409;</code>
       */
      public static final int JIS_B1_VALUE = 409;
      /**
       * <code>JIS_B0 = 410;</code>
       */
      public static final int JIS_B0_VALUE = 410;
      /**
       * <code>JIS_EXEC = 411;</code>
       */
      public static final int JIS_EXEC_VALUE = 411;
      /**
       * <code>JPN_CHOU4 = 412;</code>
       */
      public static final int JPN_CHOU4_VALUE = 412;
      /**
       * <code>JPN_HAGAKI = 413;</code>
       */
      public static final int JPN_HAGAKI_VALUE = 413;
      /**
       * <code>JPN_YOU4 = 414;</code>
       */
      public static final int JPN_YOU4_VALUE = 414;
      /**
       * <code>JPN_CHOU2 = 415;</code>
       */
      public static final int JPN_CHOU2_VALUE = 415;
      /**
       * <code>JPN_CHOU3 = 416;</code>
       */
      public static final int JPN_CHOU3_VALUE = 416;
      /**
       * <code>JPN_OUFUKU = 417;</code>
       */
      public static final int JPN_OUFUKU_VALUE = 417;
      /**
       * <code>JPN_KAHU = 418;</code>
       */
      public static final int JPN_KAHU_VALUE = 418;
      /**
       * <code>JPN_KAKU2 = 419;</code>
       */
      public static final int JPN_KAKU2_VALUE = 419;
      /**
       * <code>OM_SMALL_PHOTO = 500;</code>
       */
      public static final int OM_SMALL_PHOTO_VALUE = 500;
      /**
       * <code>OM_ITALIAN = 501;</code>
       */
      public static final int OM_ITALIAN_VALUE = 501;
      /**
       * <code>OM_POSTFIX = 502;</code>
       */
      public static final int OM_POSTFIX_VALUE = 502;
      /**
       * <code>OM_LARGE_PHOTO = 503;</code>
       */
      public static final int OM_LARGE_PHOTO_VALUE = 503;
      /**
       * <code>OM_FOLIO = 504;</code>
       */
      public static final int OM_FOLIO_VALUE = 504;
      /**
       * <code>OM_FOLIO_SP = 505;</code>
       */
      public static final int OM_FOLIO_SP_VALUE = 505;
      /**
       * <code>OM_INVITE = 506;</code>
       */
      public static final int OM_INVITE_VALUE = 506;
      /**
       * <code>OM_OFICIO = 507;</code>
       */
      public static final int OM_OFICIO_VALUE = 507;


      /**
       * Returns the number given to the constructor. This is what setName stores and writeTo
       * sends.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * Switch over the sparse numbers. Anything not listed returns null: forNumber(308) gives
       * ISO_A4, while forNumber(154), forNumber(216) and forNumber(300) give null. getName and the
       * stream parser both handle that null.
       */
      public static Name forNumber(int value) {
        switch (value) {
          case 0: return CUSTOM;
          case 100: return NA_INDEX_3X5;
          case 101: return NA_PERSONAL;
          case 102: return NA_MONARCH;
          case 103: return NA_NUMBER_9;
          case 104: return NA_INDEX_4X6;
          case 105: return NA_NUMBER_10;
          case 106: return NA_A2;
          case 107: return NA_NUMBER_11;
          case 108: return NA_NUMBER_12;
          case 109: return NA_5X7;
          case 110: return NA_INDEX_5X8;
          case 111: return NA_NUMBER_14;
          case 112: return NA_INVOICE;
          case 113: return NA_INDEX_4X6_EXT;
          case 114: return NA_6X9;
          case 115: return NA_C5;
          case 116: return NA_7X9;
          case 117: return NA_EXECUTIVE;
          case 118: return NA_GOVT_LETTER;
          case 119: return NA_GOVT_LEGAL;
          case 120: return NA_QUARTO;
          case 121: return NA_LETTER;
          case 122: return NA_FANFOLD_EUR;
          case 123: return NA_LETTER_PLUS;
          case 124: return NA_FOOLSCAP;
          case 125: return NA_LEGAL;
          case 126: return NA_SUPER_A;
          case 127: return NA_9X11;
          case 128: return NA_ARCH_A;
          case 129: return NA_LETTER_EXTRA;
          case 130: return NA_LEGAL_EXTRA;
          case 131: return NA_10X11;
          case 132: return NA_10X13;
          case 133: return NA_10X14;
          case 134: return NA_10X15;
          case 135: return NA_11X12;
          case 136: return NA_EDP;
          case 137: return NA_FANFOLD_US;
          case 138: return NA_11X15;
          case 139: return NA_LEDGER;
          case 140: return NA_EUR_EDP;
          case 141: return NA_ARCH_B;
          case 142: return NA_12X19;
          case 143: return NA_B_PLUS;
          case 144: return NA_SUPER_B;
          case 145: return NA_C;
          case 146: return NA_ARCH_C;
          case 147: return NA_D;
          case 148: return NA_ARCH_D;
          case 149: return NA_ASME_F;
          case 150: return NA_WIDE_FORMAT;
          case 151: return NA_E;
          case 152: return NA_ARCH_E;
          case 153: return NA_F;
          case 200: return ROC_16K;
          case 201: return ROC_8K;
          case 202: return PRC_32K;
          case 203: return PRC_1;
          case 204: return PRC_2;
          case 205: return PRC_4;
          case 206: return PRC_5;
          case 207: return PRC_8;
          case 208: return PRC_6;
          case 209: return PRC_3;
          case 210: return PRC_16K;
          case 211: return PRC_7;
          case 212: return OM_JUURO_KU_KAI;
          case 213: return OM_PA_KAI;
          case 214: return OM_DAI_PA_KAI;
          case 215: return PRC_10;
          case 301: return ISO_A10;
          case 302: return ISO_A9;
          case 303: return ISO_A8;
          case 304: return ISO_A7;
          case 305: return ISO_A6;
          case 306: return ISO_A5;
          case 307: return ISO_A5_EXTRA;
          case 308: return ISO_A4;
          case 309: return ISO_A4_TAB;
          case 310: return ISO_A4_EXTRA;
          case 311: return ISO_A3;
          case 312: return ISO_A4X3;
          case 313: return ISO_A4X4;
          case 314: return ISO_A4X5;
          case 315: return ISO_A4X6;
          case 316: return ISO_A4X7;
          case 317: return ISO_A4X8;
          case 318: return ISO_A4X9;
          case 319: return ISO_A3_EXTRA;
          case 320: return ISO_A2;
          case 321: return ISO_A3X3;
          case 322: return ISO_A3X4;
          case 323: return ISO_A3X5;
          case 324: return ISO_A3X6;
          case 325: return ISO_A3X7;
          case 326: return ISO_A1;
          case 327: return ISO_A2X3;
          case 328: return ISO_A2X4;
          case 329: return ISO_A2X5;
          case 330: return ISO_A0;
          case 331: return ISO_A1X3;
          case 332: return ISO_A1X4;
          case 333: return ISO_2A0;
          case 334: return ISO_A0X3;
          case 335: return ISO_B10;
          case 336: return ISO_B9;
          case 337: return ISO_B8;
          case 338: return ISO_B7;
          case 339: return ISO_B6;
          case 340: return ISO_B6C4;
          case 341: return ISO_B5;
          case 342: return ISO_B5_EXTRA;
          case 343: return ISO_B4;
          case 344: return ISO_B3;
          case 345: return ISO_B2;
          case 346: return ISO_B1;
          case 347: return ISO_B0;
          case 348: return ISO_C10;
          case 349: return ISO_C9;
          case 350: return ISO_C8;
          case 351: return ISO_C7;
          case 352: return ISO_C7C6;
          case 353: return ISO_C6;
          case 354: return ISO_C6C5;
          case 355: return ISO_C5;
          case 356: return ISO_C4;
          case 357: return ISO_C3;
          case 358: return ISO_C2;
          case 359: return ISO_C1;
          case 360: return ISO_C0;
          case 361: return ISO_DL;
          case 362: return ISO_RA2;
          case 363: return ISO_SRA2;
          case 364: return ISO_RA1;
          case 365: return ISO_SRA1;
          case 366: return ISO_RA0;
          case 367: return ISO_SRA0;
          case 400: return JIS_B10;
          case 401: return JIS_B9;
          case 402: return JIS_B8;
          case 403: return JIS_B7;
          case 404: return JIS_B6;
          case 405: return JIS_B5;
          case 406: return JIS_B4;
          case 407: return JIS_B3;
          case 408: return JIS_B2;
          case 409: return JIS_B1;
          case 410: return JIS_B0;
          case 411: return JIS_EXEC;
          case 412: return JPN_CHOU4;
          case 413: return JPN_HAGAKI;
          case 414: return JPN_YOU4;
          case 415: return JPN_CHOU2;
          case 416: return JPN_CHOU3;
          case 417: return JPN_OUFUKU;
          case 418: return JPN_KAHU;
          case 419: return JPN_KAKU2;
          case 500: return OM_SMALL_PHOTO;
          case 501: return OM_ITALIAN;
          case 502: return OM_POSTFIX;
          case 503: return OM_LARGE_PHOTO;
          case 504: return OM_FOLIO;
          case 505: return OM_FOLIO_SP;
          case 506: return OM_INVITE;
          case 507: return OM_OFICIO;
          // null, not an exception, for every unlisted number, including those between the bands.
          default: return null;
        }
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
          Name> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Name>() {
              public Name findValueByNumber(int number) {
                return Name.forNumber(number);
              }
            };

      /**
       * The constant's wire number, final and read only by getNumber.
       */
      private final int value;

      private Name(int value) {
        this.value = value;
      }
    }

    /**
     * Presence bits for the four bounds only: 0x1 max width, 0x2 max height, 0x4 min width, 0x8
     * min height. The bits are not the field numbers. max_width_microns is field 2 but bit 0x1,
     * because the repeated option field 1 takes no bit.
     */
    private int bitField0_;

    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    public java.util.List<Option> getOptionList() {
      // Returns the backing list itself. On a frozen instance it rejects changes, and the Builder
      // hands out an unmodifiable view of it.
      return option_;
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    public java.util.List<? extends OptionOrBuilder>
        getOptionOrBuilderList() {
      // The same list typed as the read interface of Option.
      return option_;
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    public int getOptionCount() {
      // Number of options. It is 0 for a new or cleared MediaSize.
      return option_.size();
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    public Option getOption(int index) {
      // An index outside 0 to count - 1 fails as java.util.List.get does.
      return option_.get(index);
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    public OptionOrBuilder getOptionOrBuilder(
        int index) {
      return option_.get(index);
    }
    /**
     * Replaces the shared empty list, or a frozen list, with a mutable copy before the first
     * change. Every setter and adder below calls it first.
     */
    private void ensureOptionIsMutable() {
      if (!option_.isModifiable()) {
        option_ =
            mutableCopy(option_);
       }
    }

    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    private void setOption(
        int index, Option value) {
      // Refuses null before touching the list, so this path never stores a null option.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOptionIsMutable();
      option_.set(index, value);
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    private void setOption(
        int index, Option.Builder builderForValue) {
      // Stores a snapshot built from builderForValue. Later changes to that builder do not affect
      // this message.
      ensureOptionIsMutable();
      option_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    private void addOption(Option value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOptionIsMutable();
      // Appends after the existing options. The order is kept through writeTo and parsing.
      option_.add(value);
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    private void addOption(
        int index, Option value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOptionIsMutable();
      // Inserts at index and shifts later options up. An index equal to the size appends.
      option_.add(index, value);
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    private void addOption(
        Option.Builder builderForValue) {
      ensureOptionIsMutable();
      // Appends a built snapshot of builderForValue.
      option_.add(builderForValue.build());
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    private void addOption(
        int index, Option.Builder builderForValue) {
      ensureOptionIsMutable();
      option_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    private void addAllOption(
        Iterable<? extends Option> values) {
      ensureOptionIsMutable();
      // Makes the list mutable, then appends every option in iteration order through the library
      // helper.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, option_);
    }
    /**
     * <code>repeated MediaSize.Option option = 1;</code>
     */
    private void clearOption() {
      // Drops the list by pointing back at the shared empty list rather than clearing in place, so
      // a frozen list is never changed.
      option_ = emptyProtobufList();
    }
    /**
     * Options in insertion or wire order. Nothing here checks for duplicate names or for more than
     * one default.
     */
    private com.google.protobuf.Internal.ProtobufList<Option> option_;

    /**
     * <code>optional int32 max_width_microns = 2;</code>
     */
    public boolean hasMaxWidthMicrons() {
      // Bit 0x1, even though the field number is 2; see bitField0_.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int32 max_width_microns = 2;</code>
     */
    public int getMaxWidthMicrons() {
      return maxWidthMicrons_;
    }
    /**
     * <code>optional int32 max_width_microns = 2;</code>
     */
    private void setMaxWidthMicrons(int value) {
      // No range check and no comparison with the min fields; each bound is stored on its own. A
      // negative value still serializes, taking 10 varint bytes under the int32 encoding.
      bitField0_ |= 0x00000001;
      maxWidthMicrons_ = value;
    }
    /**
     * <code>optional int32 max_width_microns = 2;</code>
     */
    private void clearMaxWidthMicrons() {
      // Clears bit 0x1 and resets the bound to 0, so writeTo leaves field 2 out.
      bitField0_ = (bitField0_ & ~0x00000001);
      maxWidthMicrons_ = 0;
    }
    private int maxWidthMicrons_;

    /**
     * <code>optional int32 max_height_microns = 3;</code>
     */
    public boolean hasMaxHeightMicrons() {
      // Bit 0x2, for field 3.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 max_height_microns = 3;</code>
     */
    public int getMaxHeightMicrons() {
      return maxHeightMicrons_;
    }
    /**
     * <code>optional int32 max_height_microns = 3;</code>
     */
    private void setMaxHeightMicrons(int value) {
      bitField0_ |= 0x00000002;
      // Stores the max height independently of any option heights. Nothing checks that options fit
      // within it.
      maxHeightMicrons_ = value;
    }
    /**
     * <code>optional int32 max_height_microns = 3;</code>
     */
    private void clearMaxHeightMicrons() {
      bitField0_ = (bitField0_ & ~0x00000002);
      maxHeightMicrons_ = 0;
    }
    private int maxHeightMicrons_;

    /**
     * <code>optional int32 min_width_microns = 4;</code>
     */
    public boolean hasMinWidthMicrons() {
      // Bit 0x4, for field 4.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 min_width_microns = 4;</code>
     */
    public int getMinWidthMicrons() {
      return minWidthMicrons_;
    }
    /**
     * <code>optional int32 min_width_microns = 4;</code>
     */
    private void setMinWidthMicrons(int value) {
      bitField0_ |= 0x00000004;
      // Stores the min width with bit 0x4. It is not compared against the max width.
      minWidthMicrons_ = value;
    }
    /**
     * <code>optional int32 min_width_microns = 4;</code>
     */
    private void clearMinWidthMicrons() {
      bitField0_ = (bitField0_ & ~0x00000004);
      minWidthMicrons_ = 0;
    }
    private int minWidthMicrons_;

    /**
     * <code>optional int32 min_height_microns = 5;</code>
     */
    public boolean hasMinHeightMicrons() {
      // Bit 0x8, for field 5.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 min_height_microns = 5;</code>
     */
    public int getMinHeightMicrons() {
      return minHeightMicrons_;
    }
    /**
     * <code>optional int32 min_height_microns = 5;</code>
     */
    private void setMinHeightMicrons(int value) {
      bitField0_ |= 0x00000008;
      // Stores the min height with bit 0x8. A zero value is still present and written.
      minHeightMicrons_ = value;
    }
    /**
     * <code>optional int32 min_height_microns = 5;</code>
     */
    private void clearMinHeightMicrons() {
      bitField0_ = (bitField0_ & ~0x00000008);
      minHeightMicrons_ = 0;
    }
    private int minHeightMicrons_;

    /**
     * Writes the options first, each as a nested message under field 1, then the present bounds as
     * int32 varints under fields 2 to 5, then unknown fields.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < option_.size(); i++) {
        // Each option is preceded by its length, which comes from the option's own memoized
        // getSerializedSize.
        output.writeMessage(1, option_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(2, maxWidthMicrons_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(3, maxHeightMicrons_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(4, minWidthMicrons_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(5, minHeightMicrons_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Same order as writeTo, memoized after the first call. Example: two options of 7 bytes each
     * plus max width 215900. Each option costs 1 tag + 1 length + 7 = 9, and the bound costs 1 tag
     * + 3 varint bytes = 4, for 22 bytes before unknown fields.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached size. It is valid only while this instance stays unchanged after the first call.
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < option_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, option_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, maxWidthMicrons_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, maxHeightMicrons_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, minWidthMicrons_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, minHeightMicrons_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Builder starting from the shared default, with no options and no bounds present.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Builder with the prototype's options appended and its present bounds copied in, together
     * with their bits.
     */
    public static Builder newBuilder(com.google.cloudprint.capabilities.Common.MediaSize prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.google.cloudprint.capabilities.Common.MediaSize, Builder>
        implements MediaSizeOrBuilder {
      // Construct using com.google.cloudprint.capabilities.Common.MediaSize.newBuilder()
      private Builder() {
        // MediaSize builder. It hands DEFAULT_INSTANCE to the base Builder as the prototype, and
        // each setter calls copyOnWrite before the private MediaSize setter.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public java.util.List<Option> getOptionList() {
        // Unmodifiable view of the current option list, so callers cannot add to it without
        // copyOnWrite. Take a new view after changes, since setters can replace the underlying
        // list.
        return java.util.Collections.unmodifiableList(
            instance.getOptionList());
      }
      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public int getOptionCount() {
        // Count from the wrapped message. Valid indexes run from 0 to this count minus 1.
        return instance.getOptionCount();
      }/**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public Option getOption(int index) {
        // Reads straight from the wrapped message, with no view or copy.
        return instance.getOption(index);
      }
      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public Builder setOption(
          int index, Option value) {
        copyOnWrite();
        // Copies first. The message setter then checks null and makes the list mutable. An index
        // outside the list fails as java.util.List.set does.
        instance.setOption(index, value);
        return this;
      }
      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public Builder setOption(
          int index, Option.Builder builderForValue) {
        copyOnWrite();
        // Passes the builder through; the message builds it and stores the snapshot.
        instance.setOption(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public Builder addOption(Option value) {
        copyOnWrite();
        // Copies first, then appends one option. Null is refused in the message setter.
        instance.addOption(value);
        return this;
      }
      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public Builder addOption(
          int index, Option value) {
        copyOnWrite();
        // Inserts at index after copying. An index equal to the count appends.
        instance.addOption(index, value);
        return this;
      }
      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public Builder addOption(
          Option.Builder builderForValue) {
        copyOnWrite();
        // Builds builderForValue and stores that snapshot, so later changes to that Option.Builder
        // do not reach this MediaSize.
        instance.addOption(builderForValue);
        return this;
      }
      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public Builder addOption(
          int index, Option.Builder builderForValue) {
        copyOnWrite();
        // Inserts a built snapshot at index after copying.
        instance.addOption(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public Builder addAllOption(
          Iterable<? extends Option> values) {
        copyOnWrite();
        // Appends all options in iteration order after copying.
        instance.addAllOption(values);
        return this;
      }
      /**
       * <code>repeated MediaSize.Option option = 1;</code>
       */
      public Builder clearOption() {
        copyOnWrite();
        // Copies first, then resets the wrapped list to the shared empty list.
        instance.clearOption();
        return this;
      }

      /**
       * <code>optional int32 max_width_microns = 2;</code>
       */
      public boolean hasMaxWidthMicrons() {
        return instance.hasMaxWidthMicrons();
      }
      /**
       * <code>optional int32 max_width_microns = 2;</code>
       */
      public int getMaxWidthMicrons() {
        return instance.getMaxWidthMicrons();
      }
      /**
       * <code>optional int32 max_width_microns = 2;</code>
       */
      public Builder setMaxWidthMicrons(int value) {
        copyOnWrite();
        // Copies first and stores the bound with bit 0x1. No range or ordering check happens here.
        instance.setMaxWidthMicrons(value);
        return this;
      }
      /**
       * <code>optional int32 max_width_microns = 2;</code>
       */
      public Builder clearMaxWidthMicrons() {
        copyOnWrite();
        instance.clearMaxWidthMicrons();
        return this;
      }

      /**
       * <code>optional int32 max_height_microns = 3;</code>
       */
      public boolean hasMaxHeightMicrons() {
        return instance.hasMaxHeightMicrons();
      }
      /**
       * <code>optional int32 max_height_microns = 3;</code>
       */
      public int getMaxHeightMicrons() {
        return instance.getMaxHeightMicrons();
      }
      /**
       * <code>optional int32 max_height_microns = 3;</code>
       */
      public Builder setMaxHeightMicrons(int value) {
        copyOnWrite();
        // Copies first and stores the max height with bit 0x2.
        instance.setMaxHeightMicrons(value);
        return this;
      }
      /**
       * <code>optional int32 max_height_microns = 3;</code>
       */
      public Builder clearMaxHeightMicrons() {
        copyOnWrite();
        instance.clearMaxHeightMicrons();
        return this;
      }

      /**
       * <code>optional int32 min_width_microns = 4;</code>
       */
      public boolean hasMinWidthMicrons() {
        return instance.hasMinWidthMicrons();
      }
      /**
       * <code>optional int32 min_width_microns = 4;</code>
       */
      public int getMinWidthMicrons() {
        return instance.getMinWidthMicrons();
      }
      /**
       * <code>optional int32 min_width_microns = 4;</code>
       */
      public Builder setMinWidthMicrons(int value) {
        copyOnWrite();
        // Copies first and stores the min width with bit 0x4.
        instance.setMinWidthMicrons(value);
        return this;
      }
      /**
       * <code>optional int32 min_width_microns = 4;</code>
       */
      public Builder clearMinWidthMicrons() {
        copyOnWrite();
        instance.clearMinWidthMicrons();
        return this;
      }

      /**
       * <code>optional int32 min_height_microns = 5;</code>
       */
      public boolean hasMinHeightMicrons() {
        return instance.hasMinHeightMicrons();
      }
      /**
       * <code>optional int32 min_height_microns = 5;</code>
       */
      public int getMinHeightMicrons() {
        return instance.getMinHeightMicrons();
      }
      /**
       * <code>optional int32 min_height_microns = 5;</code>
       */
      public Builder setMinHeightMicrons(int value) {
        copyOnWrite();
        // Copies first and stores the min height with bit 0x8.
        instance.setMinHeightMicrons(value);
        return this;
      }
      /**
       * <code>optional int32 min_height_microns = 5;</code>
       */
      public Builder clearMinHeightMicrons() {
        copyOnWrite();
        instance.clearMinHeightMicrons();
        return this;
      }
    }
    /**
     * Lifecycle dispatch for MediaSize. MAKE_IMMUTABLE freezes the option list, VISIT merges the
     * list and the four bounds, and the stream parser reads tags for fields 1 to 5.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.google.cloudprint.capabilities.Common.MediaSize();
        }
        case IS_INITIALIZED: {
          // Non-null whatever the state. There are no required fields to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the option list only. The bounds need no step because their setters are
          // private.
          option_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.google.cloudprint.capabilities.Common.MediaSize other = (com.google.cloudprint.capabilities.Common.MediaSize) arg1;
          // With the merge visitor, other's options are appended after this message's own.
          option_= visitor.visitList(
              option_, other.option_);
          // A bound present in other replaces this one when merging, and an absent one keeps this
          // value.
          maxWidthMicrons_ = visitor.visitInt(
              hasMaxWidthMicrons(), maxWidthMicrons_,
              other.hasMaxWidthMicrons(), other.maxWidthMicrons_);
          maxHeightMicrons_ = visitor.visitInt(
              hasMaxHeightMicrons(), maxHeightMicrons_,
              other.hasMaxHeightMicrons(), other.maxHeightMicrons_);
          minWidthMicrons_ = visitor.visitInt(
              hasMinWidthMicrons(), minWidthMicrons_,
              other.hasMinWidthMicrons(), other.minWidthMicrons_);
          minHeightMicrons_ = visitor.visitInt(
              hasMinHeightMicrons(), minHeightMicrons_,
              other.hasMinHeightMicrons(), other.minHeightMicrons_);
          // ORs other's bound bits in only for merges, so a bound set in either message is present
          // afterwards.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
            try {

              // Loops until end of input or until parseUnknownField reports a stop. Repeated bound
              // tags keep the last value read.
              boolean done = false;
              while (!done) {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    // Unrecognised tags go to unknownFields so writeTo can re-emit them.
                    if (!parseUnknownField(tag, input)) {

                      done = true;
                    }
                    break;
                  }
                  // Tag 10 is field 1, length-delimited (1 << 3 | 2): one Option per occurrence,
                  // appended in wire order.
                  case 10: {
                    // Swaps in a mutable copy if the list is still shared or frozen.
                    if (!option_.isModifiable()) {
                      option_ =
                          mutableCopy(option_);
                    }
                    // Reads the length prefix and parses that many bytes as an Option with
                    // Option's parser.
                    option_.add(
                        input.readMessage(Option.getDefaultInstance().getParserForType(), extensionRegistry));
                    break;
                  }
                  // Tag 16 is field 2 as a varint (2 << 3 | 0). It sets bit 0x1, not a bit
                  // matching the field number.
                  case 16: {
          bitField0_ |= 0x00000001;
                    maxWidthMicrons_ = input.readInt32();
                    break;
                  }
                  // Tag 24 is field 3 (3 << 3 | 0), the max height, under bit 0x2.
                  case 24: {
          bitField0_ |= 0x00000002;
                    maxHeightMicrons_ = input.readInt32();
                    break;
                  }
                  // Tag 32 is field 4 (4 << 3 | 0), the min width, under bit 0x4.
                  case 32: {
          bitField0_ |= 0x00000004;
                    minWidthMicrons_ = input.readInt32();
                    break;
                  }
                  // Tag 40 is field 5 (5 << 3 | 0), the min height, under bit 0x8.
                  case 40: {
          bitField0_ |= 0x00000008;
                    minHeightMicrons_ = input.readInt32();
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Attaches the partly parsed message and wraps the exception, as the other parsers
              // in this file do.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Other I/O failures become InvalidProtocolBufferException with the partial message
              // attached, then wrapped.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        // Reached as well by fall-through after a clean MERGE_FROM_STREAM, returning the shared
        // default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy parser creation, locked on MediaSize.class and published through the volatile
          // field.
          if (PARSER == null) {    synchronized (com.google.cloudprint.capabilities.Common.MediaSize.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared frozen empty MediaSize and template for builders and the parser.
     */
    private static final com.google.cloudprint.capabilities.Common.MediaSize DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MediaSize();
      // Runs MAKE_IMMUTABLE, freezing the default's empty option list.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The same frozen instance each time, never a copy.
     */
    public static com.google.cloudprint.capabilities.Common.MediaSize getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Null until first requested through GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<MediaSize> PARSER;
  }

  /**
   * Read view intended for Color and its Builder. It declares no methods, so reading the options
   * needs the concrete Color or Color.Builder type.
   */
  public interface ColorOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Message holding only a repeated list of color options under field 1. With no optional fields
   * of its own, it keeps no presence bits. Each nested Option carries a vendor id, a Type, a
   * display name, a default flag and localized names.
   */
  public  static final class Color extends
      com.google.protobuf.GeneratedMessageLite<
          Color, Color.Builder> implements
      ColorOrBuilder {
    /**
     * The list starts as the shared empty list and is copied into a mutable list on the first
     * write.
     */
    private Color() {
      option_ = emptyProtobufList();
    }
    /**
     * Read view of one color option, shared by Color.Option and its Builder. The has methods
     * report four presence bits, and the list methods expose the localized names by position.
     */
    public interface OptionOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional string vendor_id = 1;</code>
       */
      boolean hasVendorId();
      /**
       * <code>optional string vendor_id = 1;</code>
       */
      String getVendorId();
      /**
       * <code>optional string vendor_id = 1;</code>
       */
      com.google.protobuf.ByteString
          getVendorIdBytes();

      /**
       * <code>optional Color.Type type = 2;</code>
       */
      boolean hasType();
      /**
       * <code>optional Color.Type type = 2;</code>
       */
      Type getType();

      /**
       * <code>optional string custom_display_name = 3;</code>
       */
      boolean hasCustomDisplayName();
      /**
       * <code>optional string custom_display_name = 3;</code>
       */
      String getCustomDisplayName();
      /**
       * <code>optional string custom_display_name = 3;</code>
       */
      com.google.protobuf.ByteString
          getCustomDisplayNameBytes();

      /**
       * <code>optional bool is_default = 4;</code>
       */
      boolean hasIsDefault();
      /**
       * <code>optional bool is_default = 4;</code>
       */
      boolean getIsDefault();

      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      java.util.List<LocalizedString> 
          getCustomDisplayNameLocalizedList();
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      LocalizedString getCustomDisplayNameLocalized(int index);
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      int getCustomDisplayNameLocalizedCount();
    }

    /**
     * One color choice. The optional fields use bits 0x1 vendor id, 0x2 type, 0x4 display name and
     * 0x8 default flag, matching field numbers 1 to 4. The localized names under field 5 are
     * repeated and take no bit.
     */
    public  static final class Option extends
        com.google.protobuf.GeneratedMessageLite<
            Option, Option.Builder> implements
        OptionOrBuilder {
      /**
       * Strings start empty, the type number starts at 0 (STANDARD_COLOR), and the localized list
       * starts shared and empty. All presence bits are clear, so a new option serializes to no
       * bytes.
       */
      private Option() {
        vendorId_ = "";
        type_ = 0;
        customDisplayName_ = "";
        customDisplayNameLocalized_ = emptyProtobufList();
      }

      /**
       * Read by every has method, by writeTo and getSerializedSize to pick fields, and ORed with
       * another option's bits during a merge.
       */
      private int bitField0_;
      /**
       * <code>optional string vendor_id = 1;</code>
       */
      public boolean hasVendorId() {
        // Bit 0x1. It is true even when the vendor id set equals the default.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string vendor_id = 1;</code>
       */
      public String getVendorId() {
        return vendorId_;
      }
      /**
       * <code>optional string vendor_id = 1;</code>
       */
      public com.google.protobuf.ByteString
          getVendorIdBytes() {
        // UTF-8 encoding of vendorId_, rebuilt on each call.
        return com.google.protobuf.ByteString.copyFromUtf8(vendorId_);
      }
      /**
       * <code>optional string vendor_id = 1;</code>
       */
      private void setVendorId(
          String value) {
        // Null is refused before bit 0x1 changes, so a failed call leaves the option as it was.
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
        vendorId_ = value;
      }
      /**
       * <code>optional string vendor_id = 1;</code>
       */
      private void clearVendorId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets to the default instance's vendor id and clears bit 0x1, so field 1 is omitted.
        vendorId_ = getDefaultInstance().getVendorId();
      }
      /**
       * <code>optional string vendor_id = 1;</code>
       */
      private void setVendorIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
        // Decodes the bytes with toStringUtf8 and keeps only the String.
        vendorId_ = value.toStringUtf8();
      }
      private String vendorId_;

      /**
       * <code>optional Color.Type type = 2;</code>
       */
      public boolean hasType() {
        // Bit 0x2. It is the only way to tell an explicit STANDARD_COLOR from an unset type.
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional Color.Type type = 2;</code>
       */
      public Type getType() {
        // A null from forNumber falls back to STANDARD_COLOR, number 0, so an unset type reads as
        // STANDARD_COLOR and this getter never returns null.
        Type result = Type.forNumber(type_);
        return result == null ? Type.STANDARD_COLOR : result;
      }
      /**
       * <code>optional Color.Type type = 2;</code>
       */
      private void setType(Type value) {
        // Refuses null before the bit or the number changes.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        // Stores the number, for example 4 for AUTO, which writeTo sends as a one-byte varint.
        type_ = value.getNumber();
      }
      /**
       * <code>optional Color.Type type = 2;</code>
       */
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Clears bit 0x2 and restores 0, so getType reads STANDARD_COLOR.
        type_ = 0;
      }
      /**
       * Raw Type number. setType and parsing store only numbers from 0 to 4.
       */
      private int type_;

      /**
       * <code>optional string custom_display_name = 3;</code>
       */
      public boolean hasCustomDisplayName() {
        // Bit 0x4, for field 3.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string custom_display_name = 3;</code>
       */
      public String getCustomDisplayName() {
        return customDisplayName_;
      }
      /**
       * <code>optional string custom_display_name = 3;</code>
       */
      public com.google.protobuf.ByteString
          getCustomDisplayNameBytes() {
        // UTF-8 encoding of the display name, rebuilt on each call.
        return com.google.protobuf.ByteString.copyFromUtf8(customDisplayName_);
      }
      /**
       * <code>optional string custom_display_name = 3;</code>
       */
      private void setCustomDisplayName(
          String value) {
        // Null check before bit 0x4 is set.
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
        customDisplayName_ = value;
      }
      /**
       * <code>optional string custom_display_name = 3;</code>
       */
      private void clearCustomDisplayName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to the default instance's display name and clears bit 0x4.
        customDisplayName_ = getDefaultInstance().getCustomDisplayName();
      }
      /**
       * <code>optional string custom_display_name = 3;</code>
       */
      private void setCustomDisplayNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
        // Keeps only the decoded String from the bytes.
        customDisplayName_ = value.toStringUtf8();
      }
      private String customDisplayName_;

      /**
       * <code>optional bool is_default = 4;</code>
       */
      public boolean hasIsDefault() {
        // Bit 0x8, for field 4.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional bool is_default = 4;</code>
       */
      public boolean getIsDefault() {
        return isDefault_;
      }
      /**
       * <code>optional bool is_default = 4;</code>
       */
      private void setIsDefault(boolean value) {
        bitField0_ |= 0x00000008;
        // Stores only this option's flag. Nothing here keeps other options in the same Color from
        // also being marked default.
        isDefault_ = value;
      }
      /**
       * <code>optional bool is_default = 4;</code>
       */
      private void clearIsDefault() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Clears bit 0x8 and resets the flag to false, so field 4 is no longer written.
        isDefault_ = false;
      }
      private boolean isDefault_;

      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      @Override
      public java.util.List<LocalizedString> getCustomDisplayNameLocalizedList() {
        // Returns the backing list itself, frozen on a built or default option. The Builder hands
        // out an unmodifiable view instead.
        return customDisplayNameLocalized_;
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      public java.util.List<? extends LocalizedStringOrBuilder> 
          getCustomDisplayNameLocalizedOrBuilderList() {
        // The same list typed as the read interface.
        return customDisplayNameLocalized_;
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      @Override
      public int getCustomDisplayNameLocalizedCount() {
        // Number of localized names. It is 0 for a new or cleared option.
        return customDisplayNameLocalized_.size();
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      @Override
      public LocalizedString getCustomDisplayNameLocalized(int index) {
        // An index outside 0 to count - 1 fails as java.util.List.get does.
        return customDisplayNameLocalized_.get(index);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      public LocalizedStringOrBuilder getCustomDisplayNameLocalizedOrBuilder(
          int index) {
        return customDisplayNameLocalized_.get(index);
      }
      /**
       * Copies a shared or frozen list into a mutable one before the first change. All list
       * setters and adders below call it first.
       */
      private void ensureCustomDisplayNameLocalizedIsMutable() {
        if (!customDisplayNameLocalized_.isModifiable()) {
          customDisplayNameLocalized_ =
              mutableCopy(customDisplayNameLocalized_);
         }
      }

      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      private void setCustomDisplayNameLocalized(
          int index, LocalizedString value) {
        // Refuses null before touching the list.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCustomDisplayNameLocalizedIsMutable();
        customDisplayNameLocalized_.set(index, value);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      private void setCustomDisplayNameLocalized(
          int index, LocalizedString.Builder builderForValue) {
        ensureCustomDisplayNameLocalizedIsMutable();
        // Stores a built snapshot. Later changes to builderForValue do not reach this list.
        customDisplayNameLocalized_.set(index, builderForValue.build());
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      private void addCustomDisplayNameLocalized(LocalizedString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCustomDisplayNameLocalizedIsMutable();
        // Appends after the existing entries, in the order writeTo will use for field 5.
        customDisplayNameLocalized_.add(value);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      private void addCustomDisplayNameLocalized(
          int index, LocalizedString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCustomDisplayNameLocalizedIsMutable();
        // Inserts at index and shifts later entries. An index equal to the size appends.
        customDisplayNameLocalized_.add(index, value);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      private void addCustomDisplayNameLocalized(
          LocalizedString.Builder builderForValue) {
        ensureCustomDisplayNameLocalizedIsMutable();
        // Appends a built snapshot of builderForValue.
        customDisplayNameLocalized_.add(builderForValue.build());
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      private void addCustomDisplayNameLocalized(
          int index, LocalizedString.Builder builderForValue) {
        ensureCustomDisplayNameLocalizedIsMutable();
        // Inserts a built snapshot at index.
        customDisplayNameLocalized_.add(index, builderForValue.build());
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      private void addAllCustomDisplayNameLocalized(
          Iterable<? extends LocalizedString> values) {
        ensureCustomDisplayNameLocalizedIsMutable();
        // Appends every element in iteration order through the library helper, after making the
        // list mutable.
        com.google.protobuf.AbstractMessageLite.addAll(
            values, customDisplayNameLocalized_);
      }
      /**
       * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
       */
      private void clearCustomDisplayNameLocalized() {
        // Points back at the shared empty list instead of clearing in place, so a frozen list is
        // never changed.
        customDisplayNameLocalized_ = emptyProtobufList();
      }
      /**
       * Localized names in insertion or wire order. Duplicate locales are not checked.
       */
      private com.google.protobuf.Internal.ProtobufList<LocalizedString> customDisplayNameLocalized_;

      /**
       * Writes fields 1 to 4 in number order when their bits are set, then each localized name
       * under field 5, then unknown fields. Unlike MediaSize.Option, the string vendor id comes
       * first here because it is field 1.
       */
      @Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeString(1, getVendorId());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeEnum(2, type_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeString(3, getCustomDisplayName());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeBool(4, isDefault_);
        }

        // One field 5 entry per element. An empty list writes nothing.
        for (int i = 0; i < customDisplayNameLocalized_.size(); i++) {
          output.writeMessage(5, customDisplayNameLocalized_.get(i));
        }
        unknownFields.writeTo(output);
      }

      /**
       * Same order as writeTo, memoized. Example: vendor id "c1" and type AUTO (4) set give 1 tag
       * + 1 length + 2 bytes = 4 for the string and 1 tag + 1 varint byte = 2 for the enum, 6 in
       * total.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Cached size. It is valid only while this instance stays unchanged.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(1, getVendorId());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(2, type_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(3, getCustomDisplayName());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(4, isDefault_);
        }
        // Each entry adds its tag, a varint length and the entry's own memoized size.
        for (int i = 0; i < customDisplayNameLocalized_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(5, customDisplayNameLocalized_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Builder from the shared default, with no fields present and no localized names.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Builder with the prototype's present fields copied and its localized names appended.
       */
      public static Builder newBuilder(com.google.cloudprint.capabilities.Common.Color.Option prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            com.google.cloudprint.capabilities.Common.Color.Option, Builder>
          implements OptionOrBuilder {
        // Construct using com.google.cloudprint.capabilities.Common.Color.Option.newBuilder()
        private Builder() {
          // Builder for one color option. It hands DEFAULT_INSTANCE to the base Builder as the
          // prototype, and each setter calls copyOnWrite before the private Option setter.
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string vendor_id = 1;</code>
         */
        @Override
        public boolean hasVendorId() {
          // Reads presence from the wrapped option, reflecting every setter call so far.
          return instance.hasVendorId();
        }
        /**
         * <code>optional string vendor_id = 1;</code>
         */
        @Override
        public String getVendorId() {
          return instance.getVendorId();
        }
        /**
         * <code>optional string vendor_id = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
            getVendorIdBytes() {
          return instance.getVendorIdBytes();
        }
        /**
         * <code>optional string vendor_id = 1;</code>
         */
        public Builder setVendorId(
            String value) {
          // copyOnWrite first so a built Option keeps its vendor id. Null is refused by the Option
          // setter.
          copyOnWrite();
          instance.setVendorId(value);
          return this;
        }
        /**
         * <code>optional string vendor_id = 1;</code>
         */
        public Builder clearVendorId() {
          copyOnWrite();
          instance.clearVendorId();
          return this;
        }
        /**
         * <code>optional string vendor_id = 1;</code>
         */
        public Builder setVendorIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          // The Option setter decodes the bytes and stores only the String.
          instance.setVendorIdBytes(value);
          return this;
        }

        /**
         * <code>optional Color.Type type = 2;</code>
         */
        @Override
        public boolean hasType() {
          // Presence of the type in the wrapped option. It is false until setType or a merge sets
          // it.
          return instance.hasType();
        }
        /**
         * <code>optional Color.Type type = 2;</code>
         */
        @Override
        public Type getType() {
          return instance.getType();
        }
        /**
         * <code>optional Color.Type type = 2;</code>
         */
        public Builder setType(Type value) {
          copyOnWrite();
          // Copies first, then stores the Type number with bit 0x2. Null is refused inside.
          instance.setType(value);
          return this;
        }
        /**
         * <code>optional Color.Type type = 2;</code>
         */
        public Builder clearType() {
          copyOnWrite();
          // Copies first, then clears bit 0x2 so getType falls back to STANDARD_COLOR.
          instance.clearType();
          return this;
        }

        /**
         * <code>optional string custom_display_name = 3;</code>
         */
        @Override
        public boolean hasCustomDisplayName() {
          return instance.hasCustomDisplayName();
        }
        /**
         * <code>optional string custom_display_name = 3;</code>
         */
        @Override
        public String getCustomDisplayName() {
          return instance.getCustomDisplayName();
        }
        /**
         * <code>optional string custom_display_name = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
            getCustomDisplayNameBytes() {
          return instance.getCustomDisplayNameBytes();
        }
        /**
         * <code>optional string custom_display_name = 3;</code>
         */
        public Builder setCustomDisplayName(
            String value) {
          copyOnWrite();
          // Copies first, then stores the display name with bit 0x4.
          instance.setCustomDisplayName(value);
          return this;
        }
        /**
         * <code>optional string custom_display_name = 3;</code>
         */
        public Builder clearCustomDisplayName() {
          copyOnWrite();
          instance.clearCustomDisplayName();
          return this;
        }
        /**
         * <code>optional string custom_display_name = 3;</code>
         */
        public Builder setCustomDisplayNameBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setCustomDisplayNameBytes(value);
          return this;
        }

        /**
         * <code>optional bool is_default = 4;</code>
         */
        @Override
        public boolean hasIsDefault() {
          return instance.hasIsDefault();
        }
        /**
         * <code>optional bool is_default = 4;</code>
         */
        @Override
        public boolean getIsDefault() {
          return instance.getIsDefault();
        }
        /**
         * <code>optional bool is_default = 4;</code>
         */
        public Builder setIsDefault(boolean value) {
          copyOnWrite();
          // Copies first and stores this option's default flag. Other options are not consulted.
          instance.setIsDefault(value);
          return this;
        }
        /**
         * <code>optional bool is_default = 4;</code>
         */
        public Builder clearIsDefault() {
          copyOnWrite();
          instance.clearIsDefault();
          return this;
        }

        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        @Override
        public java.util.List<LocalizedString> getCustomDisplayNameLocalizedList() {
          // Unmodifiable view of the current list, so callers cannot bypass copyOnWrite. Setters
          // may replace the underlying list, so take a new view after changes.
          return java.util.Collections.unmodifiableList(
              instance.getCustomDisplayNameLocalizedList());
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        @Override
        public int getCustomDisplayNameLocalizedCount() {
          // Count from the wrapped option. Valid indexes run from 0 to this count minus 1.
          return instance.getCustomDisplayNameLocalizedCount();
        }/**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        @Override
        public LocalizedString getCustomDisplayNameLocalized(int index) {
          return instance.getCustomDisplayNameLocalized(index);
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        public Builder setCustomDisplayNameLocalized(
            int index, LocalizedString value) {
          copyOnWrite();
          // Copies first, then replaces the entry at index. Null and out-of-range indexes fail in
          // the Option setter.
          instance.setCustomDisplayNameLocalized(index, value);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        public Builder setCustomDisplayNameLocalized(
            int index, LocalizedString.Builder builderForValue) {
          copyOnWrite();
          // Passes the builder through; the Option builds it and stores the snapshot.
          instance.setCustomDisplayNameLocalized(index, builderForValue);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        public Builder addCustomDisplayNameLocalized(LocalizedString value) {
          copyOnWrite();
          // Copies first, then appends one localized name.
          instance.addCustomDisplayNameLocalized(value);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        public Builder addCustomDisplayNameLocalized(
            int index, LocalizedString value) {
          copyOnWrite();
          // Inserts at index after copying.
          instance.addCustomDisplayNameLocalized(index, value);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        public Builder addCustomDisplayNameLocalized(
            LocalizedString.Builder builderForValue) {
          copyOnWrite();
          // Appends a built snapshot of builderForValue.
          instance.addCustomDisplayNameLocalized(builderForValue);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        public Builder addCustomDisplayNameLocalized(
            int index, LocalizedString.Builder builderForValue) {
          copyOnWrite();
          // Inserts a built snapshot at index after copying.
          instance.addCustomDisplayNameLocalized(index, builderForValue);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        public Builder addAllCustomDisplayNameLocalized(
            Iterable<? extends LocalizedString> values) {
          copyOnWrite();
          // Appends all elements in iteration order after copying.
          instance.addAllCustomDisplayNameLocalized(values);
          return this;
        }
        /**
         * <code>repeated LocalizedString custom_display_name_localized = 5;</code>
         */
        public Builder clearCustomDisplayNameLocalized() {
          copyOnWrite();
          // Copies first, then resets the list to the shared empty one.
          instance.clearCustomDisplayNameLocalized();
          return this;
        }
      }
      /**
       * Lifecycle dispatch for Color.Option. MAKE_IMMUTABLE freezes the localized list, VISIT
       * merges four scalars and the list, and the stream parser reads tags for fields 1 to 5.
       */
      @Override
      @SuppressWarnings("unchecked")
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.google.cloudprint.capabilities.Common.Color.Option();
          }
          case IS_INITIALIZED: {
            // Non-null for every state. There are no required fields to check.
            return DEFAULT_INSTANCE;
          }
          case MAKE_IMMUTABLE: {
            // Freezes the localized list. The scalars need no step because their setters are
            // private.
            customDisplayNameLocalized_.makeImmutable();
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            com.google.cloudprint.capabilities.Common.Color.Option other = (com.google.cloudprint.capabilities.Common.Color.Option) arg1;
            // When merging, a vendor id present in other replaces this one. The other scalars
            // below follow the same rule.
            vendorId_ = visitor.visitString(
                hasVendorId(), vendorId_,
                other.hasVendorId(), other.vendorId_);
            // The type is merged as a raw int, so the number is copied without going through
            // forNumber.
            type_ = visitor.visitInt(
                hasType(), type_,
                other.hasType(), other.type_);
            customDisplayName_ = visitor.visitString(
                hasCustomDisplayName(), customDisplayName_,
                other.hasCustomDisplayName(), other.customDisplayName_);
            isDefault_ = visitor.visitBoolean(
                hasIsDefault(), isDefault_,
                other.hasIsDefault(), other.isDefault_);
            // With the merge visitor, other's localized names are appended after this option's
            // own.
            customDisplayNameLocalized_= visitor.visitList(
                customDisplayNameLocalized_, other.customDisplayNameLocalized_);
            if (visitor == MergeFromVisitor.INSTANCE) {
              // ORs other's bits in only for merges.
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            com.google.protobuf.CodedInputStream input =
                (com.google.protobuf.CodedInputStream) arg0;
            com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                (com.google.protobuf.ExtensionRegistryLite) arg1;
              try {

                // Loops until end of input or until parseUnknownField reports a stop. A repeated
                // scalar tag keeps the last value.
                boolean done = false;
                while (!done) {
                  int tag = input.readTag();
                  switch (tag) {
                    case 0:
                      done = true;
                      break;
                    default: {
                      // Unrecognised tags go to unknownFields and are re-emitted by writeTo.
                      if (!parseUnknownField(tag, input)) {

                        done = true;
                      }
                      break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2): the vendor id string, read
                    // before bit 0x1 is set.
                    case 10: {
                      String s = input.readString();
          bitField0_ |= 0x00000001;
                      vendorId_ = s;

                      break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0): the Type number.
                    case 16: {
                      int rawValue = input.readEnum();
                      Type value = Type.forNumber(rawValue);
                  // For an unlisted number, such as 5, bit 0x2 stays clear, so getType reads
                  // STANDARD_COLOR while the raw 5 survives in unknownFields.
                  if (value == null) {
                    // Unknown enum numbers are kept as unknown fields.
                    super.mergeVarintField(2, rawValue);
                  } else {
                          bitField0_ |= 0x00000002;
                          type_ = rawValue;
                        }
                      break;
                    }
                    // Tag 26 is field 3, length-delimited (3 << 3 | 2): the display name.
                    case 26: {
                      String s = input.readString();
          bitField0_ |= 0x00000004;
                      customDisplayName_ = s;

                      break;
                    }
                    // Tag 32 is field 4 as a varint (4 << 3 | 0): the default flag.
                    case 32: {
          bitField0_ |= 0x00000008;
                      isDefault_ = input.readBool();
                      break;
                    }
                    // Tag 42 is field 5, length-delimited (5 << 3 | 2): one LocalizedString per
                    // occurrence.
                    case 42: {
                      // Swaps in a mutable copy if the list is still shared or frozen.
                      if (!customDisplayNameLocalized_.isModifiable()) {
                        customDisplayNameLocalized_ =
                            mutableCopy(customDisplayNameLocalized_);
                      }
                      // Parses exactly the length-prefixed bytes as a LocalizedString and appends
                      // it, keeping wire order.
                      customDisplayNameLocalized_.add(
                          input.readMessage(LocalizedString.getDefaultInstance().getParserForType(), extensionRegistry));
                      break;
                    }
                  }
                }
              } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partial option and wraps the exception for the unchecked signature.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (java.io.IOException e) {
                // Turns other I/O failures into InvalidProtocolBufferException with the partial
                // option attached.
                throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
              }
          }
          // Also reached by fall-through after a clean MERGE_FROM_STREAM.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Lazy parser creation, locked on Color.Option.class and published through the
            // volatile field.
            if (PARSER == null) {    synchronized (com.google.cloudprint.capabilities.Common.Color.Option.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        throw new UnsupportedOperationException();
      }



      /**
       * Shared frozen empty option and template for builders and the parser.
       */
      private static final com.google.cloudprint.capabilities.Common.Color.Option DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new Option();
        // Freezes the default's empty localized list through MAKE_IMMUTABLE.
        DEFAULT_INSTANCE.makeImmutable();
      }

      /**
       * The same frozen instance each time.
       */
      public static com.google.cloudprint.capabilities.Common.Color.Option getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Null until GET_PARSER first runs.
       */
      private static volatile com.google.protobuf.Parser<Option> PARSER;
    }

    /**
     * Color type numbers 0 to 4, without gaps. forNumber maps them back and returns null for
     * anything else.
     */
    public enum Type
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>STANDARD_COLOR = 0;</code>
       */
      STANDARD_COLOR(0),
      /**
       * <code>STANDARD_MONOCHROME = 1;</code>
       */
      STANDARD_MONOCHROME(1),
      /**
       * <code>CUSTOM_COLOR = 2;</code>
       */
      CUSTOM_COLOR(2),
      /**
       * <code>CUSTOM_MONOCHROME = 3;</code>
       */
      CUSTOM_MONOCHROME(3),
      /**
       * <code>AUTO = 4;</code>
       */
      AUTO(4),
      /**
       * Ends the constants. The int constants that follow give each number as a compile-time
       * constant.
       */
      ;

      /**
       * <code>STANDARD_COLOR = 0;</code>
       */
      public static final int STANDARD_COLOR_VALUE = 0;
      /**
       * <code>STANDARD_MONOCHROME = 1;</code>
       */
      public static final int STANDARD_MONOCHROME_VALUE = 1;
      /**
       * <code>CUSTOM_COLOR = 2;</code>
       */
      public static final int CUSTOM_COLOR_VALUE = 2;
      /**
       * <code>CUSTOM_MONOCHROME = 3;</code>
       */
      public static final int CUSTOM_MONOCHROME_VALUE = 3;
      /**
       * <code>AUTO = 4;</code>
       */
      public static final int AUTO_VALUE = 4;


      /**
       * Returns the number stored by the constructor, which setType saves in type_.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * For example, forNumber(4) gives AUTO, while forNumber(5) and forNumber(-1) give null,
       * which getType turns into STANDARD_COLOR.
       */
      public static Type forNumber(int value) {
        switch (value) {
          case 0: return STANDARD_COLOR;
          case 1: return STANDARD_MONOCHROME;
          case 2: return CUSTOM_COLOR;
          case 3: return CUSTOM_MONOCHROME;
          case 4: return AUTO;
          // null for every number outside 0 to 4.
          default: return null;
        }
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
          Type> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Type>() {
              public Type findValueByNumber(int number) {
                return Type.forNumber(number);
              }
            };

      /**
       * The wire number, final and read only by getNumber.
       */
      private final int value;

      private Type(int value) {
        this.value = value;
      }
    }


    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    public java.util.List<Option> getOptionList() {
      // Returns the backing list itself, frozen on built and default instances.
      return option_;
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    public java.util.List<? extends OptionOrBuilder>
        getOptionOrBuilderList() {
      // The same list typed as Color.Option's read interface.
      return option_;
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    public int getOptionCount() {
      // Number of color options. It is 0 for a new or cleared Color.
      return option_.size();
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    public Option getOption(int index) {
      // An index outside 0 to count - 1 fails as java.util.List.get does.
      return option_.get(index);
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    public OptionOrBuilder getOptionOrBuilder(
        int index) {
      return option_.get(index);
    }
    /**
     * Copies a shared or frozen list into a mutable one before the first change.
     */
    private void ensureOptionIsMutable() {
      if (!option_.isModifiable()) {
        option_ =
            mutableCopy(option_);
       }
    }

    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    private void setOption(
        int index, Option value) {
      // Refuses null before touching the list.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOptionIsMutable();
      option_.set(index, value);
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    private void setOption(
        int index, Option.Builder builderForValue) {
      ensureOptionIsMutable();
      // Stores a built snapshot of builderForValue.
      option_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    private void addOption(Option value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOptionIsMutable();
      // Appends after the existing options, keeping insertion order for writeTo.
      option_.add(value);
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    private void addOption(
        int index, Option value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOptionIsMutable();
      // Inserts at index and shifts later options. An index equal to the size appends.
      option_.add(index, value);
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    private void addOption(
        Option.Builder builderForValue) {
      ensureOptionIsMutable();
      // Appends a built snapshot of builderForValue.
      option_.add(builderForValue.build());
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    private void addOption(
        int index, Option.Builder builderForValue) {
      ensureOptionIsMutable();
      // Inserts a built snapshot at index.
      option_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    private void addAllOption(
        Iterable<? extends Option> values) {
      ensureOptionIsMutable();
      // Appends every option in iteration order after making the list mutable.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, option_);
    }
    /**
     * <code>repeated Color.Option option = 1;</code>
     */
    private void clearOption() {
      // Points back at the shared empty list rather than clearing in place.
      option_ = emptyProtobufList();
    }
    /**
     * Color options in insertion or wire order. Nothing checks for duplicates or for more than one
     * default.
     */
    private com.google.protobuf.Internal.ProtobufList<Option> option_;

    /**
     * Only the option list is written, each entry under field 1, followed by unknown fields. With
     * an empty list and no unknown fields, the encoding is zero bytes.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < option_.size(); i++) {
        output.writeMessage(1, option_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Memoized like the other messages. Example: three options of 6 bytes each cost 1 tag + 1
     * length + 6 = 8 apiece, 24 in all.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached size. It is valid only while this instance stays unchanged.
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < option_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, option_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Builder from the shared default, with an empty option list.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Builder with the prototype's options appended.
     */
    public static Builder newBuilder(com.google.cloudprint.capabilities.Common.Color prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.google.cloudprint.capabilities.Common.Color, Builder>
        implements ColorOrBuilder {
      // Construct using com.google.cloudprint.capabilities.Common.Color.newBuilder()
      private Builder() {
        // Color builder. It hands DEFAULT_INSTANCE to the base Builder as the prototype, and each
        // setter calls copyOnWrite before the private Color setter.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public java.util.List<Option> getOptionList() {
        // Unmodifiable view of the current list. Take a new one after changes, since setters can
        // replace the underlying list.
        return java.util.Collections.unmodifiableList(
            instance.getOptionList());
      }
      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public int getOptionCount() {
        // Count from the wrapped message.
        return instance.getOptionCount();
      }/**
       * <code>repeated Color.Option option = 1;</code>
       */
      public Option getOption(int index) {
        // Reads straight from the wrapped message.
        return instance.getOption(index);
      }
      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public Builder setOption(
          int index, Option value) {
        copyOnWrite();
        // Copies first. The message setter then checks null and makes the list mutable.
        instance.setOption(index, value);
        return this;
      }
      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public Builder setOption(
          int index, Option.Builder builderForValue) {
        copyOnWrite();
        // Passes the builder through; the message builds it and stores the snapshot.
        instance.setOption(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public Builder addOption(Option value) {
        copyOnWrite();
        // Copies first, then appends one option.
        instance.addOption(value);
        return this;
      }
      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public Builder addOption(
          int index, Option value) {
        copyOnWrite();
        // Inserts at index after copying.
        instance.addOption(index, value);
        return this;
      }
      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public Builder addOption(
          Option.Builder builderForValue) {
        copyOnWrite();
        // Appends a built snapshot, so later changes to that Option.Builder do not reach this
        // Color.
        instance.addOption(builderForValue);
        return this;
      }
      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public Builder addOption(
          int index, Option.Builder builderForValue) {
        copyOnWrite();
        // Inserts a built snapshot at index after copying.
        instance.addOption(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public Builder addAllOption(
          Iterable<? extends Option> values) {
        copyOnWrite();
        // Appends all options in iteration order after copying.
        instance.addAllOption(values);
        return this;
      }
      /**
       * <code>repeated Color.Option option = 1;</code>
       */
      public Builder clearOption() {
        copyOnWrite();
        // Copies first, then resets the list to the shared empty one.
        instance.clearOption();
        return this;
      }
    }
    /**
     * Lifecycle dispatch for Color, the smallest of the three: one repeated field to freeze, merge
     * and parse, and no presence bits.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.google.cloudprint.capabilities.Common.Color();
        }
        case IS_INITIALIZED: {
          // Non-null for every state. There are no required fields.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the option list, the only mutable state this message has.
          option_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.google.cloudprint.capabilities.Common.Color other = (com.google.cloudprint.capabilities.Common.Color) arg1;
          // The list is the only field to merge; other's options are appended after this message's
          // own.
          option_= visitor.visitList(
              option_, other.option_);
          if (visitor == MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
            try {

              boolean done = false;
              // Loops until end of input or until parseUnknownField reports a stop.
              while (!done) {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    // Every tag other than 10 goes to unknownFields for re-emission by writeTo.
                    if (!parseUnknownField(tag, input)) {

                      done = true;
                    }
                    break;
                  }
                  // Tag 10 is field 1, length-delimited (1 << 3 | 2): one Color.Option per
                  // occurrence.
                  case 10: {
                    // Swaps in a mutable copy if the list is still shared or frozen.
                    if (!option_.isModifiable()) {
                      option_ =
                          mutableCopy(option_);
                    }
                    // Parses exactly the length-prefixed bytes as a Color.Option and appends it in
                    // wire order.
                    option_.add(
                        input.readMessage(Option.getDefaultInstance().getParserForType(), extensionRegistry));
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Attaches the partial Color and wraps the exception.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Turns other I/O failures into InvalidProtocolBufferException with the partial
              // Color attached.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        // Also reached by fall-through after a clean MERGE_FROM_STREAM, returning the shared
        // default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy parser creation, locked on Color.class and published through the volatile field.
          if (PARSER == null) {    synchronized (com.google.cloudprint.capabilities.Common.Color.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared frozen empty Color and template for builders and the parser.
     */
    private static final com.google.cloudprint.capabilities.Common.Color DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Color();
      // Freezes the default's empty option list through MAKE_IMMUTABLE.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The same frozen instance each time, never a copy.
     */
    public static com.google.cloudprint.capabilities.Common.Color getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Null until GET_PARSER first runs.
     */
    private static volatile com.google.protobuf.Parser<Color> PARSER;
  }


}

/*
 * Keeps HTML pages in the app's key-value storage and reads them back. It does this through one
 * shared instance that has no fields of its own, so every read and write goes straight to
 * LocalStorage with the caller's Context. Localized pages are addressed by "content" + page name +
 * language code. saveLegalContents seeds eight such entries: terms-of-use and privacy-policy pages
 * for the codes fr, en, us and de. loadContent finds a seeded page only after saveLegalContents or
 * saveContent has written that key. A separate pair of methods stores and reads one first-launch
 * page under a fixed key.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;

import com.garvirio.corelib.data.LocalStorage;

/**
 * This allows to store data in the application
 */

public class HtmlContentStore {

	/**
	 * Created eagerly during class initialization, which the JVM runs once under its own lock, so
	 * every thread that calls getInstance sees this same object without extra synchronization. The
	 * object carries no other state, so sharing it across screens or threads adds no mutable data
	 * on this side; any concurrency behaviour of the stored values belongs to LocalStorage.
	 * Nothing in this class reassigns the field after initialization.
	 */
	private static HtmlContentStore instance = new HtmlContentStore();

	/**
	 * Returns the object held in the static field. It cannot be null here, because the field is
	 * assigned during class initialization, which completes before this method body runs. Typical
	 * use chains straight into a storage call, for example getInstance().loadContent(context,
	 * "en", "PrivacyPolicy"), which reads the entry stored under "contentPrivacyPolicyen".
	 */
	public static HtmlContentStore getInstance() {
		return instance;
	}

	/**
	 * Private so that code outside the class cannot create a second instance. There is nothing to
	 * initialize because all data lives in LocalStorage and each method receives its Context as an
	 * argument.
	 */
	private HtmlContentStore() {
		// singleton
	}

	/**
	 * Stores one localized page under a key derived from the page name and language, for
	 * loadContent to read back later with the same two arguments. The Context is only forwarded to
	 * LocalStorage for this call and is not kept, so passing a short-lived Activity leaves no
	 * reference behind in this object. The content string, HTML or not, is passed on unchanged:
	 * this layer does no validation, escaping or trimming.
	 */
	public void saveContent(Context context, String language, String contentName, String content) {
		// The key is "content" + contentName + language with no separator, so ("PrivacyPolicy",
		// "fr") gives "contentPrivacyPolicyfr", the same key saveLegalContents writes. Only the
		// joined string counts, so ("TermsOfUse", "sfr") and ("TermsOfUses", "fr") both give
		// "contentTermsOfUsesfr". Java string concatenation turns a null argument into the text
		// "null", so (null, "en") yields "contentnullen" instead of throwing here. The same
		// expression is used in loadContent, and the two must stay identical or saved pages can no
		// longer be found.
		String name = "content" + contentName + language;
		// Persistence is delegated to the shared LocalStorage instance. How the value is written,
		// what happens when the key already holds a value, and how a null content is treated are
		// all decided there, not in this class.
		LocalStorage.getInstance().saveString(context, name, content);
	}

	/**
	 * Reads back a page written by saveContent or seeded by saveLegalContents. The argument order
	 * differs from the key order: language comes first in the signature but last in the key. For
	 * example, loadContent(ctx, "us", "TermsOfUses") looks up "contentTermsOfUsesus". The result
	 * is whatever LocalStorage.getString returns for that key, so what an unknown key yields is
	 * defined by LocalStorage, not here.
	 */
	public String loadContent(Context context, String language, String contentName) {
		// Built exactly as in saveContent so that both methods address the same entry. A different
		// prefix or a swapped order here would miss everything saveContent and saveLegalContents
		// wrote.
		String name = "content" + contentName + language;
		// No fallback to another language is attempted. Asking for "it" when only fr, en, us and
		// de are seeded goes to "contentTermsOfUsesit", a key that nothing in this class writes,
		// and the LocalStorage result for that key is returned as is.
		return LocalStorage.getInstance().getString(context, name);
	}

	/**
	 * Stores one page under a single fixed key that has no language or page-name part, so each
	 * call targets the same entry whatever the current locale. The fixed key does not begin with
	 * "content", while every key saveContent builds does, so this entry cannot clash with a
	 * localized page. As in the other methods, the Context is forwarded and not stored.
	 */
	public void saveFirstLaunchHtml(Context context, String content) {
		// The same key literal appears in loadFirstLaunchHtml, and the two must match character
		// for character. Changing the spelling in one place only would make the saved page
		// unreadable, so edit both together.
		LocalStorage.getInstance().saveString(context, "isfirstLunshContentHTLM", content);
	}

	/**
	 * Returns the entry written by saveFirstLaunchHtml, read through the same fixed key. Before
	 * the first save, the result is whatever LocalStorage.getString yields for a key it has never
	 * stored.
	 */
	public String loadFirstLaunchHtml(Context context) {
		return LocalStorage.getInstance().getString(context, "isfirstLunshContentHTLM");
	}

	/*
	 * Localized html content
	 */
	public void saveLegalContents(Context context) {
		// Seeds the bundled legal pages with eight writes in a fixed order: terms of use for fr,
		// en, us and de, then the privacy policy for the same four codes. The keys are written as
		// literals rather than through saveContent, but each equals "content" + page name + code,
		// so loadContent(ctx, "fr", "TermsOfUses") reads this first entry. Renaming a page or a
		// code means changing these literals and every loadContent caller together. The writes are
		// separate calls, so an exception from one stops the rest. This first value is the French
		// terms page, which opens with an h1 heading.
		LocalStorage.getInstance().saveString(context,  "contentTermsOfUsesfr",
				"<html>\n" +
				"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
				"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
				"<title> HBDI | Termes & Conditions d'utilisations </title>\n" +
				"\n" +
				"<head>\n" +
				"    <link rel=\"stylesheet\" href=\"css/styles.css\" type=\"text/css\">\n" +
				"\n" +
				"</head>\n" +
				"<body>\n" +
				"<div class=\"container\">\n" +
				"\n" +
				"    <h1>Propriété intellectuelle</h1>\n" +
				"\n" +
				"    <h2>Droits d'auteur</h2>\n" +
				"\n" +
				"    <p>Ce que vous voyez ou lisez sur cette application est protégé par les droits d'auteur, et,\n" +
				"        sauf indication contraire, doit être utilisé selon ces Conditions d'utilisation. Les images\n" +
				"        et les textes sont soit la propriété de, soit utilisés avec la permission de Brightfield\n" +
				"        Labs. L'utilisation de ces images ou des textes par vous ou toute autre personne\n" +
				"        autorisée par vous, est interdite, sauf autorisation expresse par ces Conditions\n" +
				"        d'utilisation. Toute utilisation non autorisée des images ou du texte peut violer les lois\n" +
				"        sur les droits d'auteur, droit des marques, les lois sur la confidentialité et la publicité,\n" +
				"        et les règlements et statuts des communications.</p>\n" +
				"\n" +
				"    <h2>Marques</h2>\n" +
				"\n" +
				"    <p>Les marques, logos et marques de service (« marques ») affichés dans cette application sont\n" +
				"        la propriété de Brightfield Labs ou d'autres tiers. Les utilisateurs ne sont pas\n" +
				"        autorisés à utiliser ces marques sans l'accord préalable écrit de Brightfield Labs ou\n" +
				"        de la tierce partie propriétaire de la marque. Les marques : Whole Brain®, Whole Brain\n" +
				"        Technology®, Whole Brain Thinking®, Whole Brain Creativity®, Better Thinking Better\n" +
				"        Results™, The Business of Thinking®, HBDI®, Brightfield Brain Dominance Instrument®, Brightfield®,\n" +
				"        Le modèle quatre quadrants (en monochrome et en 4 couleurs), et d'autres qui ne figurent pas\n" +
				"        ici, mais sont utilisées dans l'application sont des marques commerciales (enregistrées, en\n" +
				"        cours d’enregistrement ou de droit commun) de Brightfield Labs.</p>\n" +
				"\n" +
				"    <h2>Liens vers d'autres sites</h2>\n" +
				"\n" +
				"    <p>Tous les sites dont les contenus sont inclus ici ne sont pas sous le contrôle de Brightfield\n" +
				"        Labs, qui ne pourra être tenu pour responsable de tout contenu lié ou de tout lien\n" +
				"        contenu dans un site lié. Brightfield Labs se réserve le droit de résilier tout lien\n" +
				"        ou programme de liaison à tout moment. Brightfield Labs ne cautionne pas les\n" +
				"        entreprises ou produits pour lequel il existe un lien et se réserve le droit de le\n" +
				"        mentionner sur ses pages web. Si vous décidez d'accéder à des sites tiers liés à cette\n" +
				"        application, vous le faites sous votre unique responsabilité.</p>\n" +
				"\n" +
				"    <h2>Lois applicables et contrôle des exportations</h2>\n" +
				"\n" +
				"    <p>Brightfield Labs contrôle et exploite cette application de son lieu de résidence aux\n" +
				"        États-Unis. Ces conditions d'utilisation sont régies et interprétées conformément aux lois\n" +
				"        de l'État de Caroline du Nord. Vous convenez expressément que la juridiction exclusive pour\n" +
				"        toute réclamation ou action découlant de ou liée à ces Conditions d'utilisation ou de votre\n" +
				"        utilisation de cette demande doit être déposée devant les tribunaux d'État ou fédéraux\n" +
				"        situés dans l'État de Caroline du Nord. Vous acceptez en outre de vous soumettre à\n" +
				"        l'exercice de la compétence personnelle de ces tribunaux dans le but de plaider une telle\n" +
				"        réclamation ou action. Ceux qui choisissent d'accéder à cette demande de l'extérieur des\n" +
				"        États-Unis le font de leur propre initiative et sont responsables du respect des lois\n" +
				"        locales applicables. Vous ne pouvez pas utiliser ou exporter n’importe quel contenu de cette\n" +
				"        application en violation des Règles de l’administration du département américain du Commerce\n" +
				"        Extérieur ou d'autres exigences du gouvernement américain régissant l'exportation de ces\n" +
				"        informations.</p>\n" +
				"\n" +
				"    <h2>Code de conduite</h2>\n" +
				"    <ul>\n" +
				"        <li>La distribution, l’utilisation, la copie, ou toute reproduction des contenus de cette\n" +
				"            Application sont interdites sauf si expressément autorisée en vertu de ces Conditions ou\n" +
				"            autorisée par Brightfield Labs.\n" +
				"        </li>\n" +
				"        <li>La cession à un tiers de notre Application ou tout contenu inclus dans notre Application\n" +
				"            est strictement interdite.\n" +
				"        </li>\n" +
				"        <li>Vendre, prêter, louer, re-licencier, sous-licencier, transmettre, distribuer,\n" +
				"            redistribuer notre Application ou créer un « lien » Internet vers l'application sans\n" +
				"            l'autorisation écrite expresse préalable de Brightfield Labs, ou « mettre en\n" +
				"            miroir » des contenus ou des services à partir de notre Application sur n’importe quel\n" +
				"            autre serveur ou dispositif connecté à Internet est strictement interdit.\n" +
				"        </li>\n" +
				"        <li>Provoquer ou permettre l'ingénierie inverse, le désassemblage, la décompilation, ou\n" +
				"            toute autre tentative d’en soutirer un logiciel par le biais de l'Application, sauf dans\n" +
				"            la mesure permise par la loi, est interdit.\n" +
				"        </li>\n" +
				"        <li>Supprimer, modifier, amender ou altérer les titres, marques, droits d'auteur, avis de\n" +
				"            droits restreints, ou autre légende de droits de propriété ou un contrat de licence,\n" +
				"            inclus ou fourni avec notre Application est interdit.\n" +
				"        </li>\n" +
				"    </ul>\n" +
				"    <p>Vous acceptez de ne pas utiliser notre Application :</p>\n" +
				"    <ol type=\"a\">\n" +
				"        <li>\n" +
				"            pour récolter, collecter, rassembler ou assembler des contenus à des fins autres que\n" +
				"            l'usage non commercial interne\n" +
				"        </li>\n" +
				"        <li>pour récolter, collecter, rassembler ou assembler des informations ou des données\n" +
				"            concernant d'autres utilisateurs, y compris les adresses e-mail, sans leur consentement\n" +
				"        </li>\n" +
				"        <li>pour transmettre ou poster tout contenu ou information qui est illégal, harcelant,\n" +
				"            diffamatoire, injurieux, délictuel, menaçant, nuisible, irrespectueux de la vie privée\n" +
				"            d'autrui, vulgaire, obscène ou autrement répréhensible\n" +
				"        </li>\n" +
				"        <li>pour transmettre tout contenu qui peut porter atteinte aux droits de propriété\n" +
				"            intellectuelle ou autres droits de tiers, y compris les brevets, marques, droits\n" +
				"            d'auteur, secret commercial ou droit de publicité\n" +
				"        </li>\n" +
				"        <li>pour transmettre tout élément contenant des virus informatiques ou autre code\n" +
				"            informatique nuisible ou délétère, des fichiers ou des programmes tels que les chevaux\n" +
				"            de Troie, les vers informatiques, les bombes à retardement, les robots d'annulation de\n" +
				"            messages ou similaires\n" +
				"        </li>\n" +
				"        <li>pour interférer ou perturber les serveurs ou réseaux connectés à notre Application, site\n" +
				"            web ou bases de données, ou violer les règlements, politiques ou procédures de ces\n" +
				"            réseaux\n" +
				"        </li>\n" +
				"        <li>pour tenter d'obtenir un accès non autorisé à l'Application, d'autres comptes, sites\n" +
				"            web, systèmes informatiques ou réseaux connectés à l'Application, en récupérant\n" +
				"            illicitement des mots de passe ou par tout autre moyen\n" +
				"        </li>\n" +
				"        <li>ou pour harceler ou interférer avec l'utilisation d'un autre utilisateur de notre\n" +
				"            Application.\n" +
				"        </li>\n" +
				"\n" +
				"    </ol>\n" +
				"\n" +
				"    <h2>Notification des changements</h2>\n" +
				"\n" +
				"    <p>BRIGHTFIELD LABS se réserve le droit de modifier les termes de cette politique de\n" +
				"        confidentialité à tout moment en affichant une politique de confidentialité mise à jour.\n" +
				"        Nous vous encourageons à consulter la politique de confidentialité postée régulièrement pour\n" +
				"        des changements ou mises à jour.</p>\n" +
				"\n" +
				"    <h2>Clause de non-responsabilité</h2>\n" +
				"\n" +
				"    <p>TOUS LES MATERIAUX, INFORMATIONS ET SERVICES INCLUS OU DISPONIBLES SUR CETTE APPLICATION SONT\n" +
				"        FOURNIS « TELS QUELS » ET « TELS QUE DISPONIBLES » POUR VOTRE UTILISATION. BRIGHTFIELD\n" +
				"        LABS REJETTE TOUTE GARANTIE D'AUCUNE SORTE, EXPLICITE OU IMPLICITE, Y COMPRIS, MAIS\n" +
				"        SANS S'Y LIMITER, LES GARANTIES DE QUALITÉ MARCHANDE ET D'ADAPTATION À UN USAGE PARTICULIER\n" +
				"        OU DE NON-VIOLATION. BRIGHTFIELD LABS NE GARANTIT PAS QUE LE CONTENU DE L’APPLICATION\n" +
				"        EST EXACTE, FIABLE OU CORRECT; QUE CETTE APPLICATION SERA DISPONIBLE A UN MOMENT DONNE OU\n" +
				"        LIEU ; QUE TOUT DÉFAUT OU ERREUR SERA CORRIGÉ ; OU QUE LE CONTENU EST LIBRE DE VIRUS OU\n" +
				"        D'AUTRES ÉLÉMENTS NUISIBLES. VOTRE UTILISATION DE CETTE APPLICATION EST UNIQUEMENT À VOS\n" +
				"        RISQUES. PARCE QUE CERTAINES JURIDICTIONS NE PERMETTENT PAS L'EXCLUSION DE CERTAINES\n" +
				"        GARANTIES, CES EXCLUSIONS PEUVENT NE PAS S’APPLIQUER A VOUS.</p>\n" +
				"\n" +
				"    <h2>Limitation de responsabilité</h2>\n" +
				"\n" +
				"    <p>BRIGHTFIELD LABS ET SES FOURNISSEURS NE SERONT PAS RESPONSABLES DE DOMMAGES DIRECTS,\n" +
				"        INDIRECTS, PUNITIFS, ACCESSOIRES, OU SPÉCIAUX RESULTANT DE L'UTILISATION OU L'INCAPACITE\n" +
				"        D'UTILISER CETTE APPLICATION. CETTE LIMITATION S’APPLIQUE MEME SI LA RESPONSABILITÉ\n" +
				"        PRETENDUE REPOSE SUR UN CONTRAT, UNE RESPONSABILITÉ ABSOLUE OU TOUTE AUTRE BASE, MÊME SI\n" +
				"        BRIGHTFIELD LABS A ÉTÉ INFORMÉ DE LA POSSIBILITÉ D'UN TEL DOMMAGE. DANS LES\n" +
				"        JURIDICTIONS QUI NE PERMETTENT PAS L'EXCLUSION OU LA LIMITATION DES DOMMAGES DIRECTS OU\n" +
				"        INDIRECTS, LA RESPONSABILITÉ EST LIMITÉE DANS LA MESURE AUTORISEE PAR LA LOI.</p>\n" +
				"\n" +
				"    <p>\n" +
				"        Si vous n’acceptez pas ces termes, vous n'êtes pas autorisé à accéder et utiliser cette\n" +
				"        application, et vous êtes tenu de la quitter immédiatement.\n" +
				"    </p>\n" +
				"</div>\n" +
				"</body>\n" +
				"</html>");
		// Stored under "contentTermsOfUsesen", which loadContent(ctx, "en", "TermsOfUses") reads.
		// The text uses British spelling such as authorised, colours and programme, and its
		// headings start at h2. Like every page here, it links the relative stylesheet
		// css/styles.css. The string carries no base address, so that path resolves only against
		// whatever base the rendering code supplies when it loads the HTML.
		LocalStorage.getInstance().saveString(context, "contentTermsOfUsesen",
				"<html>\n" +
						"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
						"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
						"<title> HBDI | Terms & Conditions of Use</title>\n" +
						"\n" +
						"<head>\n" +
						"    <link rel=\"stylesheet\" href=\"css/styles.css\" type=\"text/css\">\n" +
						"\n" +
						"</head>\n" +
						"<body>\n" +
						"<div class=\"container\">\n" +
						"\n" +
						"    <h2>Intellectual property</h2>\n" +
						"\n" +
						"    <h2>Copyrights</h2>\n" +
						"\n" +
						"    <p>You should assume that everything you see or read on this Application is protected by\n" +
						"        copyright unless otherwise stated and may only be used according to these Terms and\n" +
						"        Conditions. Images and text are either the property of, or used with permission by, Brightfield\n" +
						"        Labs. The use of these images or text by you, or anyone else authorised by you, is\n" +
						"        prohibited unless specifically permitted by these Terms and Conditions. Any unauthorised use\n" +
						"        of the images or text may violate copyright laws, trademark laws, the laws of privacy and\n" +
						"        publicity, and communications regulations and statutes.</p>\n" +
						"\n" +
						"    <h2>Trademarks</h2>\n" +
						"\n" +
						"    <p>The trademarks, logos and service marks (“trademarks”) displayed in this application are the\n" +
						"        property of Brightfield Labs or other third parties. Users are not permitted to use\n" +
						"        these marks without the prior written consent of Brightfield Labs or such third party\n" +
						"        that may own the mark. The marks: Whole Brain®, Whole Brain Technology®, Whole Brain\n" +
						"        Thinking®, Whole Brain Creativity®, Better Thinking Better Results™ The Business of\n" +
						"        Thinking®, HBDI®, Brightfield Brain Dominance Instrument®, Brightfield®, 4-quadrant design (in\n" +
						"        monochrome and 4 colours), and others not listed here but used in the Application are\n" +
						"        trademarks (registered, applied for, or common law) of Brightfield Labs.</p>\n" +
						"\n" +
						"    <h2>Links to Other Materials</h2>\n" +
						"\n" +
						"    <p>Any linked sites contained herein are not under the control of Brightfield Labs and it\n" +
						"        is not responsible for the contents of any linked site or any link contained in a linked\n" +
						"        site. Brightfield Labs reserves the right to terminate any links or linking programme\n" +
						"        at any time. Brightfield Labs does not endorse companies or products to which it links\n" +
						"        and reserves the right to note as such on its web pages. If you decide to access any third\n" +
						"        party sites linked to this Application, you do this entirely at your own risk.</p>\n" +
						"\n" +
						"    <h2>Applicable Laws and Export Control</h2>\n" +
						"\n" +
						"    <p>Brightfield Labs controls and operates this application from its location in the United\n" +
						"        States. These terms of use shall be governed by and construed in accordance with the laws of\n" +
						"        the State of North Carolina. You expressly agree that the exclusive jurisdiction for any\n" +
						"        claim or action arising out of or relating to these Terms of Use or your use of this\n" +
						"        application shall be filed only in the state or federal courts located in the State of North\n" +
						"        Carolina, and you further agree and submit to the exercise of personal jurisdiction of such\n" +
						"        courts for the purpose of litigating any such claim or action. Those who choose to access\n" +
						"        this Application from outside the United States do so on their own initiative and are\n" +
						"        responsible for compliance with applicable local laws. You may not use or export any\n" +
						"        material within this Application in violation of the U.S. Department of Commerce Export\n" +
						"        Administration Regulations or other requirements of the U.S. Government regulating the\n" +
						"        export of such information</p>\n" +
						"\n" +
						"    <h2>User Conduct</h2>\n" +
						"\n" +
						"    <p>You shall not in any manner: </p>\n" +
						"    <ul class=\"roman\">\n" +
						"        <li>distribute, use or make copies of, or otherwise duplicate any materials contained on our\n" +
						"            Application, except as expressly authorised under these Terms or authorised by Brightfield\n" +
						"            Labs\n" +
						"        </li>\n" +
						"        <li>make our Application, or any Materials contained in our Application, available to any\n" +
						"            unauthorised third party\n" +
						"        </li>\n" +
						"        <li>sell, loan, rent, lease, re-license, sublicense, transmit, distribute, re-distribute, or\n" +
						"            timeshare our Application, or create any Internet “link” to the Application without\n" +
						"            prior express written authorisation from Brightfield Labs, or “frame” or “mirror”\n" +
						"            the materials or services contained on or accessible from our Application on any other\n" +
						"            server or Internet-based device\n" +
						"        </li>\n" +
						"        <li>cause or permit the reverse engineering, disassembly, decompilation of, or any other\n" +
						"            attempt to derive any software comprising or available through the Application, except\n" +
						"            to the extent permitted by law\n" +
						"        </li>\n" +
						"        <li>or remove, alter, amend, or otherwise tamper with any titles, trademarks, copyright,\n" +
						"            restricted rights notices, or other proprietary rights legend, or any license agreement,\n" +
						"            included or provided with our Application. In addition, without limitation, You agree\n" +
						"            not to use our Application:\n" +
						"        </li>\n" +
						"    </ul>\n" +
						"    <ol type=\"a\">\n" +
						"        <li>\n" +
						"            to harvest, collect, gather or assemble any Materials for other than internal,\n" +
						"            noncommercial use\n" +
						"        </li>\n" +
						"        <li>to harvest, collect, gather or assemble any Materials for other than internal,\n" +
						"            non-commercial use\n" +
						"        </li>\n" +
						"        <li>to harvest, collect, gather or assemble information or data regarding other users,\n" +
						"            including e-mail addresses, without their consent\n" +
						"        </li>\n" +
						"        <li>to transmit or post any material or information which is unlawful, harassing, libellous,\n" +
						"            abusive, harassing, tortuous, defamatory, threatening, harmful, abusive, libellous,\n" +
						"            invasive of another’s privacy, vulgar, obscene or otherwise objectionable\n" +
						"        </li>\n" +
						"        <li>to transmit any material that may infringe the intellectual property rights or other\n" +
						"            rights of third parties, including any patent, trademark, copyright, trade secret, or\n" +
						"            right of publicity\n" +
						"        </li>\n" +
						"        <li>to transmit any material that contains software viruses or other harmful or deleterious\n" +
						"            computer code, files or programmes such as trojan horses, worms, time bombs,\n" +
						"            “cancelbots” or the like\n" +
						"        </li>\n" +
						"        <li>to interfere with or disrupt servers or networks connected to our Application, website\n" +
						"            or databases, or violate the regulations, policies or procedures of such networks\n" +
						"        </li>\n" +
						"        <li>to attempt to gain unauthorised access to the Application, other accounts, websites,\n" +
						"            computer systems or networks connected to the Application, through password mining or\n" +
						"            any other means\n" +
						"        </li>\n" +
						"        <li>or to harass or interfere with another user’s use and enjoyment of our Application.</li>\n" +
						"    </ol>\n" +
						"\n" +
						"    <h2>Notification of Changes</h2>\n" +
						"\n" +
						"    <p>BRIGHTFIELD LABS reserves the right to change the terms of this Privacy Policy from\n" +
						"        time to time by posting an updated Privacy Policy. You are encouraged to review the posted\n" +
						"        Policy periodically for any changes or updates.</p>\n" +
						"\n" +
						"    <h2>Disclaimer</h2>\n" +
						"\n" +
						"    <p>ALL MATERIALS, INFORMATION AND SERVICES INCLUDED IN OR AVAILABLE THROUGH THIS APPLICATION ARE\n" +
						"        PROVIDED “AS IS” AND “AS AVAILABLE” FOR YOUR USE. BRIGHTFIELD LABS DISCLAIMS ALL\n" +
						"        WARRANTIES OF ANY KIND, EITHER EXPRESS OR IMPLIED, INCLUDING, BUT NOT LIMITED TO, IMPLIED\n" +
						"        WARRANTIES OF MERCHANTABILITY, AND FITNESS FOR A PARTICULAR PURPOSE OR NONINFRINGEMENT.\n" +
						"        BRIGHTFIELD LABS DOES NOT WARRANT THAT THE CONTENT OF THIS APPLICATION IS ACCURATE,\n" +
						"        RELIABLE OR CORRECT; THAT THIS APPLICATION WILL BE AVAILABLE AT ANY PARTICULAR TIME OR\n" +
						"        LOCATION; THAT ANY DEFECTS OR ERRORS WILL BE CORRECTED; OR THAT THE CONTENT IS FREE OF\n" +
						"        VIRUSES OR OTHER HARMFUL COMPONENTS. YOUR USE OF THIS APPLICATION IS SOLELY AT YOUR RISK.\n" +
						"        BECAUSE SOME JURISDICTIONS DO NOT PERMIT THE EXCLUSION OF CERTAIN WARRANTIES, THESE\n" +
						"        EXCLUSIONS MAY NOT APPLY TO YOU</p>\n" +
						"\n" +
						"    <h2>Limitation of Liability</h2>\n" +
						"\n" +
						"    <p>BRIGHTFIELD LABS AND ITS SUPPLIERS SHALL NOT BE LIABLE FOR ANY DIRECT, INDIRECT,\n" +
						"        PUNITIVE, INCIDENTAL, SPECIAL OR CONSEQUENTIAL DAMAGES THAT RESULT FROM THE USE OF, OR\n" +
						"        INABILITY TO USE, THIS APPLICATION. THIS LIMITATION APPLIES WHETHER THE ALLEGED LIABILITY IS\n" +
						"        BASED ON CONTRACT, TORT, NEGLIGENCE, STRICT LIABILITY OR ANY OTHER BASIS, EVEN IF BRIGHTFIELD\n" +
						"        LABS HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGE. IN JURISDICTIONS THAT DO\n" +
						"        NOT ALLOW THE EXCLUSION OR LIMITATION OF INCIDENTAL OR CONSEQUENTIAL DAMAGES, LIABILITY\n" +
						"        SHALL BE LIMITED TO THE EXTENT PERMITTED BY LAW. If you do not accept these terms, you are\n" +
						"        not authorised to access and use this Application, and you are required to exit this\n" +
						"        Application immediately.\n" +
						"    </p>\n" +
						"</div>\n" +
						"</body>\n" +
						"</html>");
		// Stored under the us code. It follows the same section layout as the en terms entry but
		// uses American spelling, such as authorized, colors and program. The two strings are
		// independent literals and neither is derived from the other, so a wording change to the
		// terms has to be made in each one separately.
		LocalStorage.getInstance().saveString(context, "contentTermsOfUsesus",
				"<html>\n" +
						"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
						"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
						"<title> HBDI | Terms & Conditions of Use</title>\n" +
						"\n" +
						"<head>\n" +
						"    <link rel=\"stylesheet\" href=\"css/styles.css\" type=\"text/css\">\n" +
						"\n" +
						"</head>\n" +
						"<body>\n" +
						"<div class=\"container\">\n" +
						"\n" +
						"    <h2>Intellectual property</h2>\n" +
						"\n" +
						"    <h2>Copyrights</h2>\n" +
						"\n" +
						"    <p>You should assume that everything you see or read on this Application is protected by\n" +
						"        copyright unless otherwise stated and may only be used according to these Terms and\n" +
						"        Conditions. Images and text are either the property of, or used with permission by, Brightfield\n" +
						"        Labs. The use of these images or text by you, or anyone else authorized by you, is\n" +
						"        prohibited unless specifically permitted by these Terms and Conditions. Any unauthorized use\n" +
						"        of the images or text may violate copyright laws, trademark laws, the laws of privacy and\n" +
						"        publicity, and communications regulations and statutes.</p>\n" +
						"\n" +
						"    <h2>Trademarks</h2>\n" +
						"\n" +
						"    <p>The trademarks, logos and service marks (“trademarks”) displayed in this application are the\n" +
						"        property of Brightfield Labs or other third parties. Users are not permitted to use\n" +
						"        these marks without the prior written consent of Brightfield Labs or such third party\n" +
						"        that may own the mark. The marks: Whole Brain®, Whole Brain Technology®, Whole Brain\n" +
						"        Thinking®, Whole Brain Creativity®, Better Thinking Better Results™ The Business of\n" +
						"        Thinking®, HBDI®, Brightfield Brain Dominance Instrument®, Brightfield®, 4-quadrant design (in\n" +
						"        monochrome and 4 colors), and others not listed here but used in the Application are\n" +
						"        trademarks (registered, applied for, or common law) of Brightfield Labs.</p>\n" +
						"\n" +
						"    <h2>Links to Other Materials</h2>\n" +
						"\n" +
						"    <p>Any linked sites contained herein are not under the control of Brightfield Labs, it is\n" +
						"        not responsible for the contents of any linked site or any link contained in a linked site.\n" +
						"        Brightfield Labs reserves the right to terminate any links or linking program at any\n" +
						"        time. Brightfield Labs does not endorse companies or products to which it links and\n" +
						"        reserves the right to note as such on its web pages. If you decide to access any third party\n" +
						"        sites linked to this Application, you do this entirety at your own risk.</p>\n" +
						"\n" +
						"    <h2>Applicable Laws and Export Control</h2>\n" +
						"\n" +
						"    <p>Brightfield Labs controls and operates this application from its location in the United\n" +
						"        States. These terms of use shall be governed by and construed in accordance with the laws of\n" +
						"        the State of North Carolina. You expressly agree that the exclusive jurisdiction for any\n" +
						"        claim or action arising out of or relating to these Terms of Use or your use of this\n" +
						"        application shall be filed only in the state or federal courts located in the State of North\n" +
						"        Carolina, and you further agree and submit to the exercise of personal jurisdiction of such\n" +
						"        courts for the purpose of litigating any such claim or action. Those who choose to access\n" +
						"        this Application from outside the United States do so on their own initiative and are\n" +
						"        responsible for compliance with applicable local laws. You may not use or export any\n" +
						"        material within this Application in violation of the U.S. Department of Commerce Export\n" +
						"        Administration Regulations or other requirements of the U.S. Government regulating the\n" +
						"        export of such information</p>\n" +
						"\n" +
						"    <h2>User Conduct</h2>\n" +
						"\n" +
						"    <p>You shall not in any manner: </p>\n" +
						"    <ul class=\"roman\">\n" +
						"        <li>distribute, use or make copies of, or otherwise duplicate any materials contained on our\n" +
						"            Application, except as expressly authorized under these Terms or authorized by Brightfield\n" +
						"            Labs\n" +
						"        </li>\n" +
						"        <li> make our Application, or any Materials contained in our Application, available to any\n" +
						"            unauthorized third party\n" +
						"        </li>\n" +
						"        <li>sell, loan, rent, lease, re-license, sublicense, transmit, distribute, re-distribute, or\n" +
						"            timeshare our Application, or create any Internet “link” to the Application without\n" +
						"            prior express written authorization from Brightfield Labs, or “frame” or “mirror”\n" +
						"            the materials or services contained on or accessible from our Application on any other\n" +
						"            server or Internet-based device\n" +
						"        </li>\n" +
						"        <li>cause or permit the reverse engineering, disassembly, decompilation of, or any other\n" +
						"            attempt to derive any software comprising or available through the Application, except\n" +
						"            to the extent permitted by law\n" +
						"        </li>\n" +
						"        <li>Or remove, alter, amend, or otherwise tamper with any titles, trademarks, copyright,\n" +
						"            restricted rights notices, or other proprietary rights legend, or any license agreement,\n" +
						"            included or provided with our Application. In addition, without limitation, You agree\n" +
						"            not to use our Application:\n" +
						"        </li>\n" +
						"    </ul>\n" +
						"    <ol type=\"a\">\n" +
						"        <li>\n" +
						"            to harvest, collect, gather or assemble any Materials for other than internal,\n" +
						"            noncommercial use\n" +
						"        </li>\n" +
						"        <li>to harvest, collect, gather or assemble information or data regarding other users,\n" +
						"            including e-mail addresses, without their consent\n" +
						"        </li>\n" +
						"        <li>to transmit or post any material or information which is unlawful, harassing, libelous,\n" +
						"            abusive, harassing, tortious, defamatory, threatening, harmful, abusive, libelous,\n" +
						"            invasive of another’s privacy, vulgar, obscene or otherwise objectionable\n" +
						"        </li>\n" +
						"        <li> to transmit any material that may infringe the intellectual property rights or other\n" +
						"            rights of third parties, including any patent, trademark, copyright, trade secret, or\n" +
						"            right of publicity\n" +
						"        </li>\n" +
						"        <li>to transmit any material that contains software viruses or other harmful or deleterious\n" +
						"            computer code, files or programs such as trojan horses, worms, time bombs, “cancelbots”\n" +
						"            or the like\n" +
						"        </li>\n" +
						"        <li>to interfere with or disrupt servers or networks connected to our Application, website\n" +
						"            or databases, or violate the regulations, policies or procedures of such networks\n" +
						"        </li>\n" +
						"        <li>to attempt to gain unauthorized access to the Application, other accounts, websites,\n" +
						"            computer systems or networks connected to the Application, through password mining or\n" +
						"            any other means\n" +
						"        </li>\n" +
						"        <li>or to harass or interfere with another user’s use and enjoyment of our Application.</li>\n" +
						"    </ol>\n" +
						"\n" +
						"    <h2>Notification of Changes</h2>\n" +
						"\n" +
						"    <p>BRIGHTFIELD LABS reserves the right to change the terms of this Privacy Policy from\n" +
						"        time to time by posting an updated Privacy Policy. You are encouraged to review the posted\n" +
						"        Policy periodically for any changes or updates.</p>\n" +
						"\n" +
						"    <h2>Disclaimer</h2>\n" +
						"\n" +
						"    <p>ALL MATERIALS, INFORMATION AND SERVICES INCLUDED IN OR AVAILABLE THROUGH THIS APPLICATION ARE\n" +
						"        PROVIDED “AS IS” AND “AS AVAILABLE” FOR YOUR USE. BRIGHTFIELD LABS DISCLAIMS ALL\n" +
						"        WARRANTIES OF ANY KIND, EITHER EXPRESS OR IMPLIED, INCLUDING, BUT NOT LIMITED TO, IMPLIED\n" +
						"        WARRANTIES OF MERCHANTABILITY, AND FITNESS FOR A PARTICULAR PURPOSE OR NONINFRINGEMENT.\n" +
						"        BRIGHTFIELD LABS DOES NOT WARRANT THAT THE CONTENT OF THIS APPLICATION IS ACCURATE,\n" +
						"        RELIABLE OR CORRECT; THAT THIS APPLICATION WILL BE AVAILABLE AT ANY PARTICULAR TIME OR\n" +
						"        LOCATION; THAT ANY DEFECTS OR ERRORS WILL BE CORRECTED; OR THAT THE CONTENT IS FREE OF\n" +
						"        VIRUSES OR OTHER HARMFUL COMPONENTS. YOUR USE OF THIS APPLICATION IS SOLELY AT YOUR RISK.\n" +
						"        BECAUSE SOME JURISDICTIONS DO NOT PERMIT THE EXCLUSION OF CERTAIN WARRANTIES, THESE\n" +
						"        EXCLUSIONS MAY NOT APPLY TO YOU</p>\n" +
						"\n" +
						"    <h2>Limitation of Liability</h2>\n" +
						"\n" +
						"    <p>BRIGHTFIELD LABS AND ITS SUPPLIERS SHALL NOT BE LIABLE FOR ANY DIRECT, INDIRECT,\n" +
						"        PUNITIVE, INCIDENTAL, SPECIAL OR CONSEQUENTIAL DAMAGES THAT RESULT FROM THE USE OF, OR\n" +
						"        INABILITY TO USE, THIS APPLICATION. THIS LIMITATION APPLIES WHETHER THE ALLEGED LIABILITY IS\n" +
						"        BASED ON CONTRACT, TORT, NEGLIGENCE, STRICT LIABILITY OR ANY OTHER BASIS, EVEN IF BRIGHTFIELD\n" +
						"        LABS HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGE. IN JURISDICTIONS THAT DO\n" +
						"        NOT ALLOW THE EXCLUSION OR LIMITATION OF INCIDENTAL OR CONSEQUENTIAL DAMAGES, LIABILITY\n" +
						"        SHALL BE LIMITED TO THE EXTENT PERMITTED BY LAW.\n" +
						"        If you do not accept these terms, you are not authorized to access and use this Application,\n" +
						"        and you are required to exit this Application immediately.\n" +
						"    </p>\n" +
						"</div>\n" +
						"</body>\n" +
						"</html>");
		// The value stored under the de code is English text matching the en terms entry, British
		// spelling included. The two are separate literals, so an edit to one does not reach the
		// other, and a translated de page would only need this string replaced, since the key
		// stays the same.
		LocalStorage.getInstance().saveString(context,"contentTermsOfUsesde",
				"<html>\n" +
						"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
						"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
						"<title> HBDI | Terms & Conditions of Use</title>\n" +
						"\n" +
						"<head>\n" +
						"    <link rel=\"stylesheet\" href=\"css/styles.css\" type=\"text/css\">\n" +
						"\n" +
						"</head>\n" +
						"<body>\n" +
						"<div class=\"container\">\n" +
						"\n" +
						"    <h2>Intellectual property</h2>\n" +
						"\n" +
						"    <h2>Copyrights</h2>\n" +
						"\n" +
						"    <p>You should assume that everything you see or read on this Application is protected by\n" +
						"        copyright unless otherwise stated and may only be used according to these Terms and\n" +
						"        Conditions. Images and text are either the property of, or used with permission by, Brightfield\n" +
						"        Labs. The use of these images or text by you, or anyone else authorised by you, is\n" +
						"        prohibited unless specifically permitted by these Terms and Conditions. Any unauthorised use\n" +
						"        of the images or text may violate copyright laws, trademark laws, the laws of privacy and\n" +
						"        publicity, and communications regulations and statutes.</p>\n" +
						"\n" +
						"    <h2>Trademarks</h2>\n" +
						"\n" +
						"    <p>The trademarks, logos and service marks (“trademarks”) displayed in this application are the\n" +
						"        property of Brightfield Labs or other third parties. Users are not permitted to use\n" +
						"        these marks without the prior written consent of Brightfield Labs or such third party\n" +
						"        that may own the mark. The marks: Whole Brain®, Whole Brain Technology®, Whole Brain\n" +
						"        Thinking®, Whole Brain Creativity®, Better Thinking Better Results™ The Business of\n" +
						"        Thinking®, HBDI®, Brightfield Brain Dominance Instrument®, Brightfield®, 4-quadrant design (in\n" +
						"        monochrome and 4 colours), and others not listed here but used in the Application are\n" +
						"        trademarks (registered, applied for, or common law) of Brightfield Labs.</p>\n" +
						"\n" +
						"    <h2>Links to Other Materials</h2>\n" +
						"\n" +
						"    <p>Any linked sites contained herein are not under the control of Brightfield Labs and it\n" +
						"        is not responsible for the contents of any linked site or any link contained in a linked\n" +
						"        site. Brightfield Labs reserves the right to terminate any links or linking programme\n" +
						"        at any time. Brightfield Labs does not endorse companies or products to which it links\n" +
						"        and reserves the right to note as such on its web pages. If you decide to access any third\n" +
						"        party sites linked to this Application, you do this entirely at your own risk.</p>\n" +
						"\n" +
						"    <h2>Applicable Laws and Export Control</h2>\n" +
						"\n" +
						"    <p>Brightfield Labs controls and operates this application from its location in the United\n" +
						"        States. These terms of use shall be governed by and construed in accordance with the laws of\n" +
						"        the State of North Carolina. You expressly agree that the exclusive jurisdiction for any\n" +
						"        claim or action arising out of or relating to these Terms of Use or your use of this\n" +
						"        application shall be filed only in the state or federal courts located in the State of North\n" +
						"        Carolina, and you further agree and submit to the exercise of personal jurisdiction of such\n" +
						"        courts for the purpose of litigating any such claim or action. Those who choose to access\n" +
						"        this Application from outside the United States do so on their own initiative and are\n" +
						"        responsible for compliance with applicable local laws. You may not use or export any\n" +
						"        material within this Application in violation of the U.S. Department of Commerce Export\n" +
						"        Administration Regulations or other requirements of the U.S. Government regulating the\n" +
						"        export of such information</p>\n" +
						"\n" +
						"    <h2>User Conduct</h2>\n" +
						"\n" +
						"    <p>You shall not in any manner: </p>\n" +
						"    <ul class=\"roman\">\n" +
						"        <li>distribute, use or make copies of, or otherwise duplicate any materials contained on our\n" +
						"            Application, except as expressly authorised under these Terms or authorised by Brightfield\n" +
						"            Labs\n" +
						"        </li>\n" +
						"        <li>make our Application, or any Materials contained in our Application, available to any\n" +
						"            unauthorised third party\n" +
						"        </li>\n" +
						"        <li>sell, loan, rent, lease, re-license, sublicense, transmit, distribute, re-distribute, or\n" +
						"            timeshare our Application, or create any Internet “link” to the Application without\n" +
						"            prior express written authorisation from Brightfield Labs, or “frame” or “mirror”\n" +
						"            the materials or services contained on or accessible from our Application on any other\n" +
						"            server or Internet-based device\n" +
						"        </li>\n" +
						"        <li>cause or permit the reverse engineering, disassembly, decompilation of, or any other\n" +
						"            attempt to derive any software comprising or available through the Application, except\n" +
						"            to the extent permitted by law\n" +
						"        </li>\n" +
						"        <li>or remove, alter, amend, or otherwise tamper with any titles, trademarks, copyright,\n" +
						"            restricted rights notices, or other proprietary rights legend, or any license agreement,\n" +
						"            included or provided with our Application. In addition, without limitation, You agree\n" +
						"            not to use our Application:\n" +
						"        </li>\n" +
						"    </ul>\n" +
						"    <ol type=\"a\">\n" +
						"        <li>\n" +
						"            to harvest, collect, gather or assemble any Materials for other than internal,\n" +
						"            noncommercial use\n" +
						"        </li>\n" +
						"        <li>to harvest, collect, gather or assemble any Materials for other than internal,\n" +
						"            non-commercial use\n" +
						"        </li>\n" +
						"        <li>to harvest, collect, gather or assemble information or data regarding other users,\n" +
						"            including e-mail addresses, without their consent\n" +
						"        </li>\n" +
						"        <li>to transmit or post any material or information which is unlawful, harassing, libellous,\n" +
						"            abusive, harassing, tortuous, defamatory, threatening, harmful, abusive, libellous,\n" +
						"            invasive of another’s privacy, vulgar, obscene or otherwise objectionable\n" +
						"        </li>\n" +
						"        <li>to transmit any material that may infringe the intellectual property rights or other\n" +
						"            rights of third parties, including any patent, trademark, copyright, trade secret, or\n" +
						"            right of publicity\n" +
						"        </li>\n" +
						"        <li>to transmit any material that contains software viruses or other harmful or deleterious\n" +
						"            computer code, files or programmes such as trojan horses, worms, time bombs,\n" +
						"            “cancelbots” or the like\n" +
						"        </li>\n" +
						"        <li>to interfere with or disrupt servers or networks connected to our Application, website\n" +
						"            or databases, or violate the regulations, policies or procedures of such networks\n" +
						"        </li>\n" +
						"        <li>to attempt to gain unauthorised access to the Application, other accounts, websites,\n" +
						"            computer systems or networks connected to the Application, through password mining or\n" +
						"            any other means\n" +
						"        </li>\n" +
						"        <li>or to harass or interfere with another user’s use and enjoyment of our Application.</li>\n" +
						"    </ol>\n" +
						"\n" +
						"    <h2>Notification of Changes</h2>\n" +
						"\n" +
						"    <p>BRIGHTFIELD LABS reserves the right to change the terms of this Privacy Policy from\n" +
						"        time to time by posting an updated Privacy Policy. You are encouraged to review the posted\n" +
						"        Policy periodically for any changes or updates.</p>\n" +
						"\n" +
						"    <h2>Disclaimer</h2>\n" +
						"\n" +
						"    <p>ALL MATERIALS, INFORMATION AND SERVICES INCLUDED IN OR AVAILABLE THROUGH THIS APPLICATION ARE\n" +
						"        PROVIDED “AS IS” AND “AS AVAILABLE” FOR YOUR USE. BRIGHTFIELD LABS DISCLAIMS ALL\n" +
						"        WARRANTIES OF ANY KIND, EITHER EXPRESS OR IMPLIED, INCLUDING, BUT NOT LIMITED TO, IMPLIED\n" +
						"        WARRANTIES OF MERCHANTABILITY, AND FITNESS FOR A PARTICULAR PURPOSE OR NONINFRINGEMENT.\n" +
						"        BRIGHTFIELD LABS DOES NOT WARRANT THAT THE CONTENT OF THIS APPLICATION IS ACCURATE,\n" +
						"        RELIABLE OR CORRECT; THAT THIS APPLICATION WILL BE AVAILABLE AT ANY PARTICULAR TIME OR\n" +
						"        LOCATION; THAT ANY DEFECTS OR ERRORS WILL BE CORRECTED; OR THAT THE CONTENT IS FREE OF\n" +
						"        VIRUSES OR OTHER HARMFUL COMPONENTS. YOUR USE OF THIS APPLICATION IS SOLELY AT YOUR RISK.\n" +
						"        BECAUSE SOME JURISDICTIONS DO NOT PERMIT THE EXCLUSION OF CERTAIN WARRANTIES, THESE\n" +
						"        EXCLUSIONS MAY NOT APPLY TO YOU</p>\n" +
						"\n" +
						"    <h2>Limitation of Liability</h2>\n" +
						"\n" +
						"    <p>BRIGHTFIELD LABS AND ITS SUPPLIERS SHALL NOT BE LIABLE FOR ANY DIRECT, INDIRECT,\n" +
						"        PUNITIVE, INCIDENTAL, SPECIAL OR CONSEQUENTIAL DAMAGES THAT RESULT FROM THE USE OF, OR\n" +
						"        INABILITY TO USE, THIS APPLICATION. THIS LIMITATION APPLIES WHETHER THE ALLEGED LIABILITY IS\n" +
						"        BASED ON CONTRACT, TORT, NEGLIGENCE, STRICT LIABILITY OR ANY OTHER BASIS, EVEN IF BRIGHTFIELD\n" +
						"        LABS HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGE. IN JURISDICTIONS THAT DO\n" +
						"        NOT ALLOW THE EXCLUSION OR LIMITATION OF INCIDENTAL OR CONSEQUENTIAL DAMAGES, LIABILITY\n" +
						"        SHALL BE LIMITED TO THE EXTENT PERMITTED BY LAW. If you do not accept these terms, you are\n" +
						"        not authorised to access and use this Application, and you are required to exit this\n" +
						"        Application immediately.\n" +
						"    </p>\n" +
						"</div>\n" +
						"</body>\n" +
						"</html>");
		// Stored under the French privacy-policy key. This value is much longer than the other
		// privacy entries, and its markup is indented with tab escapes instead of spaces. That
		// makes no difference once rendered, because HTML collapses such whitespace outside
		// preformatted elements. The contact details and mail links are plain markup inside the
		// string; nothing in this class reads or checks them.
		LocalStorage.getInstance().saveString(context,"contentPrivacyPolicyfr","<html>\n" +
				"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
				"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
				"<title> HBDI® - Confidentialité </title>\n" +
				"\n" +
				"<head>\n" +
				"\t<link rel=\"stylesheet\" href=\"css/styles.css\" type=\"text/css\">\n" +
				"\n" +
				"</head>\n" +
				"<body>\n" +
				"<div class=\"container\">\n" +
				"\t<h1>Politique de protection de la vie privée de la France </h1>\n" +
				"\n" +
				"\t<p>Brightfield Labs EMEA s'engage à respecter la règlementation \"informatique et\n" +
				"\t\tliberté\".\n" +
				"\t\tL'enregistrement, le traitement et la diffusion des données statistiques et nominatives\n" +
				"\t\tissues du présent questionnaire sont effectués par informatique et comme tels, ont fait\n" +
				"\t\tl'objet d'une déclaration à la CNIL.\n" +
				"\t\tChaque participant peut s'opposer à l'informatisation de sa réponse, et dispose d'un droit\n" +
				"\t\td'accès et de rectification.\n" +
				"\t</p>\n" +
				"\n" +
				"\t<p>Brightfield Labs EMEA </p>\n" +
				"\n" +
				"\t<p>12, rue des Exemples </p>\n" +
				"\n" +
				"\t<p>75000 EXEMPLEVILLE, FRANCE </p>\n" +
				"\n" +
				"\t<p>Tél.: (33) 01 00 00 00 00 - Fax: (33) 01 00 00 00 01</p>\n" +
				"\n" +
				"\t<h1>Politique de protection de la vie privée de l’Union Européenne (UE) et de la Suisse</h1>\n" +
				"\n" +
				"\t<h2>I. Introduction</h2>\n" +
				"\n" +
				"\t<p>\n" +
				"\t\t« Brightfield Holding », exploitant sous le nom Brightfield Labs, a son siège\n" +
				"\t\tsocial à Exampletown, en Caroline du Nord (USA) et des filiales Agréées dans le monde entier.\n" +
				"\t\tBrightfield Labs est le seul et unique fournisseur du HBDI®, connu aussi sous le nom\n" +
				"\t\tde Brightfield Brain Dominance Instrument®, décrivant un système psychométrique d’étude et de\n" +
				"\t\tscoring qui permet aux individus de comprendre leurs préférences cérébrales et d’utiliser le\n" +
				"\t\tmodèle Cerveau Total® (Whole Brain Model®) afin d’obtenir de meilleurs résultats grâce à un\n" +
				"\t\tstyle de pensée plus efficace. Brightfield Labs fournit ce type de services, entre\n" +
				"\t\tautres, aux ressortissants de l’Union Européenne et de la Suisse lorsqu’ils acceptent de\n" +
				"\t\trépondre au questionnaire HBDI®. Les données réunies sont conservées dans les serveurs du\n" +
				"\t\tréseau Brightfield installés en Europe, aux Etats-Unis et au Canada ; en outre, l’accès et le\n" +
				"\t\ttransfert de données en dehors de l’UE et de la Suisse ne sont autorisés que dans les pays\n" +
				"\t\toù le niveau de protection des données à caractère personnel est entièrement satisfaisant.\n" +
				"\t\tDe tels transferts de données, s’ils sont en effet réalisés, sont compatibles avec les\n" +
				"\t\tAccords « Safe Harbor » établis d’une part, entre l’Union Européenne et les Etats-Unis et,\n" +
				"\t\td’autre part, entre la Suisse et les Etats-Unis. Ils ont pour rôle de s’assurer que les\n" +
				"\t\tpolitiques tout comme les pratiques en matière d’organisation sont bien conformes aux\n" +
				"\t\texigences desdits Accords. Brightfield Labs mène chaque année une enquête de\n" +
				"\t\tconformité afin de garantir que la procédure se déroule conformément à cette Politique de\n" +
				"\t\tprotection de la vie privée.\n" +
				"\t</p>\n" +
				"\n" +
				"\t<p>Ce document décrit la politique adoptée par Brightfield Labs pour protéger la vie\n" +
				"\t\tprivée et respecter les exigences des Accords Safe Harbor. Il est conforme aux Principes de\n" +
				"\t\tl’Accord entre l’Union Européenne et le gouvernement américain d’une part et de l’Accord\n" +
				"\t\tentre la Suisse et le gouvernement américain d’autre part, et est administré par l’organisme\n" +
				"\t\taméricain chargé de faire respecter les lois anti-trust (FTC – Federal Trade Commission). Si\n" +
				"\t\tvous avez la moindre interrogation concernant la politique de protection de la vie privée,\n" +
				"\t\tn’hésitez pas à contacter le réseau Brightfield à l’adresse suivante : <a\n" +
				"\t\t\t\thref=\"mailto:dataprivacyeurope@brightfield.example\">dataprivacyeurope@brightfield.example</a>.</p>\n" +
				"\n" +
				"\t<p>Pour répondre au questionnaire HBDI®, le participant doit fournir des informations à\n" +
				"\t\tcaractère personnel telles que : son nom ou son pseudonyme, son adresse de courrier\n" +
				"\t\télectronique (en option), son adresse (en option) et ses réponses aux divers items qui sont\n" +
				"\t\tenregistrés numériquement et sont nécessaires à l’algorithme du HBDI®.</p>\n" +
				"\n" +
				"\t<p>Brightfield Labs utilise ces informations pour établir le Profil HBDI®. Certaines\n" +
				"\t\tinformations complémentaires concernant la démographie et la recherche ne sont pas\n" +
				"\t\tobligatoires et sont annotées comme telles sur le formulaire.</p>\n" +
				"\n" +
				"\t<p>Les données obtenues grâce aux réponses fournies au questionnaire HBDI® sont utilisées pour\n" +
				"\t\tcréer différents documents personnalisés : la « cible transparente », la « fiche de\n" +
				"\t\ttranscription détaillée », la « synthèse du profil » et le « mini-profil », qui sont tous\n" +
				"\t\timprimés et rassemblés dans un dossier scellé et confidentiel. Ces dossiers sont remis aux\n" +
				"\t\tCertifiés autorisés à gérer les enquêtes HBDI®, qui se chargent de les remettre aux\n" +
				"\t\tparticipants. Ces derniers peuvent également, s’ils ont bénéficié d’une simulation HBDI\n" +
				"\t\tinteractive® en ligne, télécharger et imprimer directement leurs résultats.</p>\n" +
				"\n" +
				"\t<h2>II. Collecte et utilisation des données à caractère personnel</h2>\n" +
				"\n" +
				"\t<h3>A. Données collectées</h3>\n" +
				"\n" +
				"\t<p>Le réseau Brightfield collecte et utilise un nombre limité de données à caractère personnel\n" +
				"\t\tconcernant des ressortissants de l’Union Européenne et de la Suisse. Ces données ne font pas\n" +
				"\t\tpartie de celles définies comme sensibles par l’UE ou la Suisse. Les données collectées sont\n" +
				"\t\tnécessaires pour créer un profil de préférences cérébrales, qui identifie la manière dont\n" +
				"\t\tchacun va probablement se comporter avec d’autres personnes. Un employeur pourra demander à\n" +
				"\t\tses employés de participer à l’enquête HBDI® afin de les aider à être plus efficaces dans\n" +
				"\t\tleur communication en face à face ou en groupe, au sein de l’entreprise comme avec les\n" +
				"\t\tclients. Il n’existe ni de bons ni de mauvais profils HBDI®, ce sont les styles de pensée de\n" +
				"\t\tchacun qui sont identifiés.</p>\n" +
				"\n" +
				"\t<p>Les données sont collectées par le biais d’un questionnaire standardisé, disponible soit en\n" +
				"\t\tversion papier, soit en version électronique. Il est identique dans les deux versions. Le\n" +
				"\t\tréseau Brightfield collecte des informations à caractère personnel telles que le nom, l’âge et\n" +
				"\t\tle sexe, mais uniquement dans la mesure où la personne interrogée en est informée et\n" +
				"\t\tl’accepte. Les cases concernant ces informations étant facultatives, elles peuvent également\n" +
				"\t\têtre laissées en blanc. </p>\n" +
				"\n" +
				"\t<p>Une personne s’identifiant comme ressortissante de l’UE ou de la Suisse au moment de remplir\n" +
				"\t\tle questionnaire HBDI®, ou qui a accès au serveur HBDI® en ligne, a la possibilité de\n" +
				"\t\tprendre connaissance de la politique de protection de la vie privée du réseau Brightfield et de\n" +
				"\t\tchoisir de ne pas participer à l’enquête HBDI®, dans le cas où les conditions ne lui\n" +
				"\t\tconviendraient pas. Le cas échéant, elle ne pourra ni compléter le HBDI® en ligne, ni\n" +
				"\t\tsoumettre sa version papier pour le scoring.\n" +
				"\t</p>\n" +
				"\n" +
				"\t<p>Parfois, les informations sont d’abord analysées en amont au sein de l’UE ou en Suisse et\n" +
				"\t\tsont ensuite stockées en sécurité sur un serveur se trouvant au siège de la société ou dans\n" +
				"\t\tun autre endroit sécurisé hors de l’UE et de la Suisse.</p>\n" +
				"\n" +
				"\t<h3>B. Objectif de la collecte de données</h3>\n" +
				"\n" +
				"\t<p>Les informations sont uniquement utilisées dans un but d’interprétation prévue par le scoring\n" +
				"\t\tdu HBDI®, ainsi que pour des services liés. Le réseau Brightfield édite un profil personnalisé,\n" +
				"\t\tgénéralement sous forme de tableau et réunit les données dans une grille. En outre,\n" +
				"\t\tl’association avec d’autres profils, déjà saisis par le réseau Brightfield au sein de la même\n" +
				"\t\tsociété ou du même secteur d’activité, permet de créer un profil croisé (HBDI® Pairs\n" +
				"\t\tReport®) ou encore un profil d’équipe (HBDI® Team Report®).</p>\n" +
				"\n" +
				"\t<p></p>\n" +
				"\n" +
				"\t<p>Les données peuvent être utilisées pour la recherche et le développement ainsi que pour\n" +
				"\t\tl’amélioration du questionnaire HBDI®. Si toutefois elles étaient transmises à un tiers sans\n" +
				"\t\tlien contractuel avec le réseau Brightfield, les informations utilisées et analysées seraient\n" +
				"\t\trendues totalement anonymes.</p>\n" +
				"\n" +
				"\t<h3>C. Utilisation des données</h3>\n" +
				"\n" +
				"\t<p>Les réponses fournies lors de l’enquête sont sauvegardées sous le nom de la personne\n" +
				"\t\tinterrogée tel qu’elle l’a renseigné ou bien, dans certains cas, sous un pseudonyme ; dans\n" +
				"\t\tce dernier cas, Brightfield Labs ne connaît pas l’identité de la personne interrogée.\n" +
				"\t\tIl est toutefois important d’enregistrer le nom de la personne, car les sociétés qui ont\n" +
				"\t\tcommandé le HBDI® pour leurs employés peuvent avoir besoin d’obtenir des rapports croisés ou\n" +
				"\t\td’équipe, en vue d’ateliers de travail qui favoriseraient le développement de l’entreprise\n" +
				"\t\tconcernée. De plus, si les informations concernant un individu ne sont pas associées à son\n" +
				"\t\tpropre nom, il n’existe aucun moyen de retracer les données avec certitude, si le besoin\n" +
				"\t\ts’en faisait ressentir. Ces données sont analysées de manière professionnelle, uniquement\n" +
				"\t\tpar les employés habilités du réseau Brightfield ou ses Certifiés. Seuls les employés habilités\n" +
				"\t\tet les certifiés disposent des droits d’accès nécessaires pour visualiser et analyser les\n" +
				"\t\tdonnées à caractère personnel de la personne interrogée. Une fois que le scoring a été\n" +
				"\t\teffectué par les employés habilités ou les certifiés Brightfield, les informations collectées\n" +
				"\t\tsont utilisées pour créer un rapport technique. Ce dernier est disponible par écrit et/ou\n" +
				"\t\taccessible en ligne, et est conservé au sein d’un système confidentiel, sécurisé et\n" +
				"\t\tcontrôlé. Les professionnels de l’informatique qui pourraient avoir accès au logiciel de la\n" +
				"\t\tbase de données sont, soit des employés de Brightfield Labs, soit des personnes sous\n" +
				"\t\tcontrat avec des clauses contrôlant l’utilisation et l’accès aux données à caractère\n" +
				"\t\tpersonnel des individus ressortissants de l’UE ou de la Suisse qui ont complété le\n" +
				"\t\tquestionnaire HBDI®.</p>\n" +
				"\n" +
				"\t<h3>D. Transfert potentiel des données à un tiers</h3>\n" +
				"\n" +
				"\t<p>Lorsque le questionnaire HBDI® est rempli en ligne, le scoring est effectué par Brightfield\n" +
				"\t\tLabs et aucun tiers n’est impliqué. Lorsqu’il est rempli sur papier, la saisie peut\n" +
				"\t\têtre effectuée localement dans un pays de l’UE ou en Suisse ; les informations sont ensuite\n" +
				"\t\ttransférées sur les serveurs de Brightfield Labs. Tous les serveurs de stockage de\n" +
				"\t\tdonnées hors de l’UE ou de la Suisse sont entièrement sous le contrôle de Brightfield\n" +
				"\t\tLabs. Les rapports techniques obtenus sont uniquement transmis à la personne qui\n" +
				"\t\tles a commandés, aux praticiens certifiés Brightfield ou à leur personnel habilité, à moins que\n" +
				"\t\tle participant ne demande expressément à ce qu’ils soient transmis à un tiers. </p>\n" +
				"\n" +
				"\t<h3>E. Stockage et conservation des données</h3>\n" +
				"\n" +
				"\t<p>Les réponses au questionnaire HBDI®, les résultats du scoring et les informations à caractère\n" +
				"\t\tpersonnel sont stockés ensemble. Nous conservons ces données pendant au moins 36 mois après\n" +
				"\t\tavoir envoyé le rapport technique. Une personne peut demander la suppression de ses données\n" +
				"\t\td’identification personnelle, tandis que les données anonymes restantes sont conservées à\n" +
				"\t\tdes fins de recherche et de validation scientifique. Si un individu demande la suppression\n" +
				"\t\tde ses informations d’identification personnelle (voir ci-dessous), ces dernières ne\n" +
				"\t\tpourront jamais être retrouvées. Si sa société ou son équipe souhaite superposer les profils\n" +
				"\t\tpour obtenir un profil d’équipe, la personne concernée devra de nouveau remplir un\n" +
				"\t\tquestionnaire HBDI®, à ses frais.</p>\n" +
				"\n" +
				"\t<h2>III. Sécurité</h2>\n" +
				"\n" +
				"\t<h3>F. Structure</h3>\n" +
				"\n" +
				"\t<p>La société Brightfield Labs a pris les précautions nécessaires pour protéger les\n" +
				"\t\tdonnées à caractère personnel en fonction de leur sensibilité. L’utilisation des données au\n" +
				"\t\tsein du réseau Brightfield (IT) se fait suivant des règles de sécurité relatives à l’accès et à\n" +
				"\t\tl’intégrité des données. Actuellement, toutes les données à caractère personnel des\n" +
				"\t\tressortissants de l’UE ou de la Suisse sont enregistrées sur des serveurs situés soit dans\n" +
				"\t\ten Europe, soit aux USA, soit au Canada. Les serveurs du réseau Brightfield spécialement dédiés\n" +
				"\t\tà cette mission font l’objet d’une maintenance et d’une exploitation sécurisées. Ils sont\n" +
				"\t\tégalement gérés conformément aux règles de sécurité générale. Le service informatique est\n" +
				"\t\tresponsable du respect des mesures nécessaires et de la formation du personnel en la\n" +
				"\t\tmatière. </p>\n" +
				"\n" +
				"\t<h3>G. Contrôle de l’accès aux données</h3>\n" +
				"\t<h4>a. Protection de la salle du serveur</h4>\n" +
				"\n" +
				"\t<p>Les serveurs de traitement central et de stockage des données sont hébergés par Peer1 ( <a\n" +
				"\t\t\thref=\"http://www.peer1.com\">http://www.peer1.com</a> ) et gérés par les représentants\n" +
				"\t\tde Brightfield Labs dans un environnement sécurisé et contrôlé par le service\n" +
				"\t\tinformatique et par des employés spécialisés. Les centres de données Peer1 sont physiquement\n" +
				"\t\tisolés et sont sous vidéosurveillance. En outre, une équipe de sécurité sur site surveille\n" +
				"\t\tl’établissement 24h/24, 7jours/7, 365 jours par an ; ce dernier est équipé de cartes d’accès\n" +
				"\t\tde niveau militaire ainsi que d’unités biométriques scannant les empreintes digitales, ce\n" +
				"\t\tqui permet d’ajouter un niveau de sécurité supplémentaire.</p>\n" +
				"\t<h4>b. Système hardware - protection et accès à l’application</h4>\n" +
				"\n" +
				"\t<p>Les serveurs informatiques de Brightfield Labs sont protégés par un pare-feu hardware et\n" +
				"\t\tsoftware. L’efficacité des mesures de sécurité est testée de façon permanente par notre\n" +
				"\t\tservice informatique. Les numéros d’identification et les mots de passe de chacun des\n" +
				"\t\tutilisateurs doivent être entrés pour leur permettre l’accès à tous les réseaux et comptes.\n" +
				"\t\tTous les employés doivent utiliser leurs numéros d’identification et leurs mots de passe\n" +
				"\t\tpour pouvoir accéder aux systèmes de traitement central et de stockage, et, par là même,\n" +
				"\t\tobtenir un laissez-passer qui leur permettra d’accéder aux différents comptes et bases de\n" +
				"\t\tdonnées qui hébergent les données spécifiques et / ou à caractère personnel des clients.\n" +
				"\t\tRégulièrement, au moins tous les 180 jours, les utilisateurs doivent changer de mots de\n" +
				"\t\tpasse. Seul un nombre limité de personnes parmi le personnel de Brightfield Labs\n" +
				"\t\tconnaissent la procédure et possèdent les droits administratifs pour établir des\n" +
				"\t\tlaissez-passer et octroyer des droits administratifs. Un utilisateur qui oublierait un mot\n" +
				"\t\tde passe devra s’adresser au service informatique afin d’en obtenir un autre ; ce nouveau\n" +
				"\t\tmot de passe sera fourni par le responsable informatique, après avoir vérifié au préalable\n" +
				"\t\tl’identité de l’utilisateur en ayant fait la demande.</p>\n" +
				"\n" +
				"\t<p>Seules les personnes bénéficiant d’autorisations spécifiques pour consulter les données à\n" +
				"\t\tcaractère personnel y ont accès (par exemple au nom, à l’âge, au sexe et aux réponses\n" +
				"\t\tdonnées au questionnaire HBDI®). Les droits découlant de l’autorisation sont déterminés en\n" +
				"\t\tfonction du poste de l’employé et de ses relations avec la société Brightfield Labs ;\n" +
				"\t\tsont concernés entre autres les certifiés Brightfield externes et leur personnel administratif.\n" +
				"\t\tSeuls les employés habilités du réseau Brightfield désignés peuvent prendre des décisions\n" +
				"\t\tconcernant les autorisations pour un employé, les certifiés externes et leur personnel\n" +
				"\t\tadministratif, et demander à ce qu’elles soient étendues à d’autres ou encore passées sous\n" +
				"\t\tcontrat. Les Certifiés du réseau Brightfield®, quant à eux, ne peuvent accéder qu’aux seules\n" +
				"\t\tinformations que leurs participants auront téléchargées sur les serveurs de Brightfield\n" +
				"\t\tLabs.</p>\n" +
				"\n" +
				"\t<p>\n" +
				"\t\tLes données à caractère personnel sont collectées au moment de remplir le questionnaire\n" +
				"\t\tHBDI® par le biais de pages web cryptées. Les réponses obtenues sont alors stockées dans des\n" +
				"\t\tbases de données de serveur MySQL distinctes, sur les serveurs de Brightfield Labs.</p>\n" +
				"\n" +
				"\t<p>Le type de données stockées :</p>\n" +
				"\t<ol class=\"numbers\">\n" +
				"\t\t<li>Des données démographiques de base, qui sont saisies et emmagasinées à des fins\n" +
				"\t\t\td’identification - par exemple le prénom, le nom, l’adresse de courrier électronique, le\n" +
				"\t\t\tnom de la société (facultatif).\n" +
				"\t\t</li>\n" +
				"\t\t<li>Les réponses ou « zones de saisie », qui sont enregistrées au moment de compléter le\n" +
				"\t\t\tquestionnaire HBDI® par le participant. Ces réponses sont notées en utilisant un\n" +
				"\t\t\talgorithme propriétaire, puis reportées sur un formulaire personnalisé appelé le Profil\n" +
				"\t\t\tPersonnalisé HBDI®.\n" +
				"\t\t</li>\n" +
				"\t</ol>\n" +
				"\t<h3>H. Contrôle des transferts de données en aval</h3>\n" +
				"\n" +
				"\t<p>Chaque transfert de données à caractère personnel entre la personne interrogée et Brightfield\n" +
				"\t\tLabs est effectué par le biais du questionnaire HBDI® en ligne, qui capture les\n" +
				"\t\tréponses de la personne et les envoie à Brightfield Labs de façon cryptée. Au moment\n" +
				"\t\tdu transfert des données à caractère personnel et des supports de stockage contenant les\n" +
				"\t\tressources d’informations entre les serveurs du réseau Brightfield et un bureau situé dans l’UE\n" +
				"\t\tou en Suisse, les données sont protégées contre le vol et les erreurs d’adressage, grâce à\n" +
				"\t\tune connexion en ligne cryptée.</p>\n" +
				"\n" +
				"\t<h3>I. Contrôle de disponibilité</h3>\n" +
				"\n" +
				"\t<p>Toutes les données à caractère personnel, les données spécifiques aux clients, les données\n" +
				"\t\tindividuelles et les données spécifiques à un individu sont stockées sur un serveur central\n" +
				"\t\t(bases de données MySQL) et non sur des dispositifs mobiles.</p>\n" +
				"\n" +
				"\t<h3>J. Contrôle de saisie</h3>\n" +
				"\n" +
				"\t<p>La modification des paramètres de configuration, l’installation, la modification ou la\n" +
				"\t\tsuppression des droits d’accès aux bases de données contenant des données à caractère\n" +
				"\t\tpersonnel est contrôlée et enregistrée par un petit nombre d’employés ou de représentants du\n" +
				"\t\tréseau Brightfield spécialement formés et habilités pour cela.</p>\n" +
				"\n" +
				"\t<h2>IV. Droits des personnes ayant transmis leurs données </h2>\n" +
				"\n" +
				"\t<h3>K. Information aux particuliers</h3>\n" +
				"\n" +
				"\t<p>Les particuliers sont informés de leur droit à la protection de la vie privée avant la\n" +
				"\t\tcollecte de leurs données. Les utilisateurs du HBDI® doivent s’engager pour compléter le\n" +
				"\t\tprofil en ligne. Ceux qui utilisent la version papier devront parapher un document\n" +
				"\t\td’engagement équivalent ou cocher une case sur un formulaire. La déclaration d’engagement\n" +
				"\t\tpermet également à l’individu de savoir comment contacter Brightfield Labs. Brightfield\n" +
				"\t\tLabs inclut également une déclaration de politique de protection de la vie privée\n" +
				"\t\tsur son site internet.</p>\n" +
				"\n" +
				"\t<h3>L. Accès aux données</h3>\n" +
				"\n" +
				"\t<p>Les particuliers peuvent accéder aux informations les concernant de deux manières différentes\n" +
				"\t\t:</p>\n" +
				"\n" +
				"\t<ol class=\"numbers\">\n" +
				"\t\t<li>Un dossier papier contenant les résultats du profil individuel leur sera remis scellé, à\n" +
				"\t\t\tl’aide d’un autocollant confidentiel.\n" +
				"\t\t</li>\n" +
				"\t\t<li>Dans certains programmes, les participants à des cours de formation en ligne ou à des\n" +
				"\t\t\tsimulations peuvent visualiser leurs résultats en ligne, grâce à leur identifiant\n" +
				"\t\t\tpersonnel. Une fois saisies, les réponses au questionnaire HBDI® ne peuvent être\n" +
				"\t\t\tmodifiées. Les individus qui souhaiteraient revoir, corriger, modifier voire effacer\n" +
				"\t\t\tleurs données à caractère personnel, peuvent le faire par écrit, en adressant leur\n" +
				"\t\t\tdemande à Brightfield Labs, EU Data Security Department, 100 Example Road,\n" +
				"\t\t\tExampletown, NV 00000, USA. Une seule et unique requête peut être déposée par an. Les\n" +
				"\t\t\tparticuliers peuvent demander une copie supplémentaire ou une copie en ligne de leur\n" +
				"\t\t\tprofil HBDI®; le coût de cette copie sera défini par Brightfield Labs au moment où\n" +
				"\t\t\tla demande sera faite. Il est clairement entendu que si les données à caractère\n" +
				"\t\t\tpersonnel sont supprimées de la base de données de Brightfield Labs, la personne\n" +
				"\t\t\tinterrogée ne pourra plus jamais avoir accès à ses données ou aux résultats de son\n" +
				"\t\t\tprofil HBDI®, étant donné qu’il n’y aura plus aucun moyen de les récupérer.\n" +
				"\t\t</li>\n" +
				"\n" +
				"\t</ol>\n" +
				"\t<h2>V. Mise en application</h2>\n" +
				"\n" +
				"\t<h3>M. Vérification</h3>\n" +
				"\n" +
				"\t<p>La vérification de la politique de protection de la vie privée et de l’organisation interne\n" +
				"\t\test effectuée par le biais d’une évaluation annuelle du type autoévaluation aux Etats-Unis\n" +
				"\t\tet dans les autres zones géographiques dans lesquelles Brightfield Labs est\n" +
				"\t\timplanté.</p>\n" +
				"\n" +
				"\t<h3>N. Gestion des réclamations</h3>\n" +
				"\n" +
				"\t<p>Les particuliers qui auraient le sentiment que leur droit à la protection de la vie privée\n" +
				"\t\taurait été violé, selon les principes adoptés dans les Accords Safe Harbor, sont priés de\n" +
				"\t\tcontacter leur employeur initiateur de la commande du HBDI® ou leur agréé Brightfield. Si cette\n" +
				"\t\tpiste a été dûment examinée et qu’aucune réponse satisfaisante n’a été donnée, le\n" +
				"\t\tparticulier peut contacter directement le réseau Brightfield en écrivant à Brightfield\n" +
				"\t\tLabs, EU Data Security Department, 100 Example Road, Exampletown, NV 00000,\n" +
				"\t\tUSA. La réception d’une réclamation déclenchera une enquête.</p>\n" +
				"\n" +
				"\t<h3>O. Mécanisme de résolution des litiges </h3>\n" +
				"\n" +
				"\t<p>Dans le cas où le particulier et le réseau Brightfield seraient dans l’impossibilité de résoudre\n" +
				"\t\tun quelconque différend concernant la mise en œuvre de la politique de protection de la vie\n" +
				"\t\tprivée, Brightfield Labs s’est adjoint les services de la DMA (Direct Marketing\n" +
				"\t\tAssociation) qui fait autorité en matière de résolution de litiges, selon le principe de\n" +
				"\t\tmise en application des Accords Safe Harbor. Brightfield Labs se conformera à toute\n" +
				"\t\trecommandation faite par la DMA, se réservant toutefois le droit de faire appel, dans les\n" +
				"\t\tlimites prévues par la procédure de résolution des litiges de la DMA, et tant que ladite\n" +
				"\t\trecommandation ou décision prise par la DMA ne sera pas en infraction à la loi ou aux autres\n" +
				"\t\tobligations qui relèveraient de la juridiction des tribunaux concernés. </p>\n" +
				"\n" +
				"\t<p>Dans le cas d’une violation des Accords Safe Harbor, Brightfield Labs est tenu de se\n" +
				"\t\tconformer à la décision prise par la DMA pour résoudre le litige dans les 8 semaines.</p>\n" +
				"\n" +
				"\t<p>Le contact DMA est le suivant :</p>\n" +
				"\t<ul>\n" +
				"\t\t<li>Courriel : <a href=\"mailto:safeharbor@the-dma.org\">safeharbor@the-dma.org</a></li>\n" +
				"\t\t<li>Adresse : Safe Harbor Line\n" +
				"\t\t\tDirect Marketing Association\n" +
				"\t\t\t1615 L Street, NW – Suite 1100\n" +
				"\t\t\tWashington, DC 20036\n" +
				"\t\t\tUSA\n" +
				"\t\t</li>\n" +
				"\t\t<li><a href=\"http://www.dmaresponsability.org/safeharbor/consumers.shtml\">Site Internet </a>\n" +
				"\t\t</li>\n" +
				"\t\t<li>fax : +1 202.955.0085</li>\n" +
				"\t</ul>\n" +
				"\t<p>La Federal Trade Commission (FTC) des Etats-Unis est compétente pour mettre en œuvre la\n" +
				"\t\tpolitique des Accords Safe Harbor.</p>\n" +
				"\n" +
				"\t<h2>VI. Date de prise d’effet</h2>\n" +
				"\n" +
				"\t<p>Cette politique entrera en vigueur le 16/03/2009.</p>\n" +
				"\n" +
				"\t<h2>VII. Questions et contact au sein du réseau Brightfield Labs</h2>\n" +
				"\n" +
				"\t<p>Pour toute question ou demande d’information complémentaire, veuillez contacter :</p>\n" +
				"\t<ul class=\"without-style\">\n" +
				"\t\t<li>Jordan Smith</li>\n" +
				"\t\t<li>Brightfield Labs</li>\n" +
				"\n" +
				"\t\t<li><a href=\"mailto:dataprivacy@brightfield.example\">dataprivacy@brightfield.example</a></li>\n" +
				"\t\t<li>Fax : +1 555 – 010 – 0100</li>\n" +
				"\t</ul>\n" +
				"\n" +
				"</div>\n" +
				"</body>\n" +
				"</html>");
		// Stored under "contentPrivacyPolicyen", which loadContent(ctx, "en", "PrivacyPolicy")
		// reads. The page keeps one long paragraph on a single source line inside a span with
		// class bold, and it includes an anchor with target="_blank". How that anchor and the bold
		// class behave depends on the component and stylesheet that display the string, both
		// outside this class.
		LocalStorage.getInstance().saveString(context, "contentPrivacyPolicyen",
				"<html>\n" +
						"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
						"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
						"<title> HBDI | Privacy policy</title>\n" +
						"\n" +
						"<head>\n" +
						"    <link rel=\"stylesheet\" href=\"css/styles.css\" type=\"text/css\">\n" +
						"\n" +
						"</head>\n" +
						"<body>\n" +
						"<div class=\"container\">\n" +
						"    <h2>Privacy Policy</h2>\n" +
						"\n" +
						"    <p>We may log files that include the domain and host from which you access the internet, the IP\n" +
						"        address of your device, the browser software and operating system, the date and time of\n" +
						"        access and your last use of our App.</p>\n" +
						"\n" +
						"    <h2>Information Collection</h2>\n" +
						"\n" +
						"    <p>The Application may collect certain information automatically, including, but not limited to,\n" +
						"        the type of mobile device you use, your mobile device’s unique device ID, the IP address of\n" +
						"        your mobile device, your mobile operating system, the type of mobile Internet browsers you\n" +
						"        use, and information about the way you use the Application.\n" +
						"        Only aggregated, anonymised data is periodically transmitted to external services to help us\n" +
						"        improve the Application and our service. We will share your information with third parties\n" +
						"        only in the ways that are described in this privacy statement.\n" +
						"    </p>\n" +
						"\n" +
						"    <p>We may disclose User Provided and Automatically Collected Information:</p>\n" +
						"    <ul>\n" +
						"        <li>\n" +
						"            as required by law, such as to comply with a subpoena, or similar legal process\n" +
						"        </li>\n" +
						"        <li>when we believe in good faith that disclosure is necessary to protect our rights,\n" +
						"            protect your safety or the safety of others, investigate fraud, or respond to a\n" +
						"            government request\n" +
						"        </li>\n" +
						"        <li>with our trusted services providers who work on our behalf, do not have an independent\n" +
						"            use of the information we disclose to them, and have agreed to adhere to the rules set\n" +
						"            forth in this privacy statement\n" +
						"        </li>\n" +
						"        <li>if Brightfield Labs is involved in a merger, acquisition, or sale of all or a\n" +
						"            portion of its assets, you will be notified via email and/or a prominent notice on our\n" +
						"            Web site of any change in ownership or uses of this information, as well as any choices\n" +
						"            you may have regarding this information.\n" +
						"        </li>\n" +
						"\n" +
						"    </ul>\n" +
						"    <p>If you do not want your personal information collected, please do not use this Application.\n" +
						"        You may also supply information to us by responding to online surveys and registration\n" +
						"        pages, subscribing to our newsletters, placing an order online, or sending an email to\n" +
						"        Brightfield Labs.</p>\n" +
						"\n" +
						"    <p><span class=\"bold\">Please be aware that by using this application and sending information to us electronically, you consent to trans-border and international transmission of any data that you may choose to supply us. Information transmissions to this application and e-mails sent to us may not be secure. Given the inherent operation and nature of the Internet, all Internet transmissions are done at your own risk. If you provide us your email address, you agree to allow us to correspond with you and send you information periodically.</span>\n" +
						"    </p>\n" +
						"\n" +
						"    <h2>Special Notice to Users of the HBDI® Survey Form:</h2>\n" +
						"\n" +
						"    <p>In order to complete the HBDI® Survey Form, the respondent must supply some personal\n" +
						"        information such as: name, telephone number, address, and preferences among various thinking\n" +
						"        style descriptors. Brightfield Labs uses this information to calculate the HBDI®\n" +
						"        Profile. Some additional demographic and research information is optional and is noted as\n" +
						"        such on the form. The data resulting from the 120 questions on the HBDI® survey are used to\n" +
						"        create a “profile” transparency page, “data summary sheet”, “narrative description” and\n" +
						"        “mini profile” page, all of which are printed and packaged in a sealed, confidential packet.\n" +
						"        These packets are provided to the certified HBDI® survey facilitator for distribution to the\n" +
						"        respondent or sent directly to the respondent. HBDI® information is collected and calculated\n" +
						"        in a database secured behind a firewall and is accessible only to designated employees of\n" +
						"        Brightfield Labs who are under contract to maintain its confidentiality. In those\n" +
						"        situations where the HBDI® survey is completed under the auspices of a third-party\n" +
						"        certified, licensed HBDI® practitioner, that practitioner also has access to this\n" +
						"        information. The use and confidentiality of HBDI® data by the practitioner is governed by\n" +
						"        the <span class=\"blue\"><a\n" +
						"                href=\"http://go.brightfield.example/hbditechnologylicensingagreement\"\n" +
						"                target=\"_blank\">Brightfield Labs Licensing Agreement</a></span> and you agree\n" +
						"        to its terms by use of this survey.</p>\n" +
						"\n" +
						"    <h2>Use of Information</h2>\n" +
						"\n" +
						"    <p>The information Brightfield Labs collects is used for the following purposes: </p>\n" +
						"    <ol class=\"numbers\">\n" +
						"        <li>\n" +
						"            to improve the content of our products, including this application\n" +
						"        </li>\n" +
						"        <li>\n" +
						"            to notify customers about updates to our products\n" +
						"        </li>\n" +
						"        <li>\n" +
						"            to contact customers for marketing purposes. Information collected through this\n" +
						"            Application may be supplied to affiliates of BRIGHTFIELD LABS and other companies\n" +
						"            BRIGHTFIELD LABS has asked to perform work for us under contract. Though we make\n" +
						"            every effort to preserve user privacy, we may need to disclose personal information when\n" +
						"            required by law wherein we have a good-faith belief that such action is necessary to\n" +
						"            comply with a current judicial proceeding, a court order or legal process served on our\n" +
						"            Application.\n" +
						"        </li>\n" +
						"    </ol>\n" +
						"    <h2>Security</h2>\n" +
						"\n" +
						"    <p>\n" +
						"        We are concerned about safeguarding the confidentiality of your information. We provide\n" +
						"        physical, electronic, and procedural safeguards to protect information we process and\n" +
						"        maintain. For example, we limit access to this information to authorised employees and\n" +
						"        contractors who need to know that information in order to operate, develop or improve our\n" +
						"        Application. Please be aware that, although we endeavour to provide reasonable security for\n" +
						"        information we process and maintain, no security system can prevent all potential security\n" +
						"        breaches.\n" +
						"    </p>\n" +
						"</div>\n" +
						"</body>\n" +
						"</html>");
		// Stored under the us code. It runs parallel to the en privacy entry, with American
		// spelling such as anonymized, authorized and endeavor and a few small wording changes.
		// Keep the sections of the two strings aligned by hand when editing, since each is a
		// standalone literal.
		LocalStorage.getInstance().saveString(context, "contentPrivacyPolicyus",
				"<html>\n" +
						"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
						"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
						"<title> HBDI | Privacy policy</title>\n" +
						"\n" +
						"<head>\n" +
						"    <link rel=\"stylesheet\" href=\"css/styles.css\" type=\"text/css\">\n" +
						"\n" +
						"</head>\n" +
						"<body>\n" +
						"<div class=\"container\">\n" +
						"    <h2>Privacy Policy</h2>\n" +
						"\n" +
						"    <p>We may log files which include the domain and host from which you access the internet, the IP\n" +
						"        address of your device, the browser software and operating system, the date and time of\n" +
						"        access and your last use of our App.</p>\n" +
						"\n" +
						"    <h2>Information Collection</h2>\n" +
						"\n" +
						"    <p>The Application may collect certain information automatically, including, but not limited to,\n" +
						"        the type of mobile device you use, your mobile devices unique device ID, the IP address of\n" +
						"        your mobile device, your mobile operating system, the type of mobile Internet browsers you\n" +
						"        use, and information about the way you use the Application.\n" +
						"        Only aggregated, anonymized data is periodically transmitted to external services to help us\n" +
						"        improve the Application and our service. We will share your information with third parties\n" +
						"        only in the ways that are described in this privacy statement.\n" +
						"    </p>\n" +
						"\n" +
						"    <p>We may disclose User Provided and Automatically Collected Information:</p>\n" +
						"    <ul>\n" +
						"        <li>\n" +
						"            as required by law, such as to comply with a subpoena, or similar legal process\n" +
						"        </li>\n" +
						"        <li>when we believe in good faith that disclosure is necessary to protect our rights,\n" +
						"            protect your safety or the safety of others, investigate fraud, or respond to a\n" +
						"            government request\n" +
						"        </li>\n" +
						"        <li>with our trusted services providers who work on our behalf, do not have an independent\n" +
						"            use of the information we disclose to them, and have agreed to adhere to the rules set\n" +
						"            forth in this privacy statement\n" +
						"        </li>\n" +
						"        <li>if Brightfield Labs is involved in a merger, acquisition, or sale of all or a\n" +
						"            portion of its assets, you will be notified via email and/or a prominent notice on our\n" +
						"            Web site of any change in ownership or uses of this information, as well as any choices\n" +
						"            you may have regarding this information.\n" +
						"        </li>\n" +
						"\n" +
						"    </ul>\n" +
						"    <p>If you do not want your personal information collected, please do not use this Application.\n" +
						"        You may also supply information to us by responding to online surveys and registration\n" +
						"        pages, subscribing to our newsletters, placing an order on-line, or sending an e-mail to\n" +
						"        Brightfield Labs.</p>\n" +
						"\n" +
						"    <p><span class=\"bold\">Please be aware that by using this application and sending information to us electronically, you consent to trans-border and international transmission of any data that you may choose to supply us. Information transmissions to this application and e-mails sent to us may not be secure. Given the inherent operation and nature of the Internet, all Internet transmissions are done at your own risk. If you provide us your email address, you agree to allow us to correspond with you and send you information periodically.</span>\n" +
						"    </p>\n" +
						"\n" +
						"    <h2>Special notice to users of the HBDI® Survey form:</h2>\n" +
						"\n" +
						"    <p>In order to complete the HBDI® Survey Form, the respondent must supply some personal\n" +
						"        information such as: name, telephone number, address, and preferences among various thinking\n" +
						"        style descriptors. Brightfield Labs uses this information to calculate the HBDI®\n" +
						"        Profile. Some additional demographic and research information is optional and is noted as\n" +
						"        such on the form.\n" +
						"        The data resulting from the 120 questions on the HBDI® survey are used to create a “profile”\n" +
						"        transparency page, “data summary sheet”, “narrative description” and “mini profile” page,\n" +
						"        all of which are printed and packaged in a sealed, confidential packet. These packets are\n" +
						"        provided to the certified HBDI® survey facilitator for distribution to the respondent or\n" +
						"        sent directly to the respondent.\n" +
						"        HBDI® information is collected and calculated in a database secured behind a firewall and is\n" +
						"        accessible only to designated employees of Brightfield Labs who are under contract to\n" +
						"        maintain its confidentiality. In those situations where the HBDI® survey is completed under\n" +
						"        the auspices of a third-party certified, licensed HBDI® practitioner, that practitioner also\n" +
						"        has access to this information. The use and confidentiality of HBDI® data by the\n" +
						"        practitioner is governed by the <span class=\"blue\"><a\n" +
						"                href=\"http://go.brightfield.example/hbditechnologylicensingagreement\"\n" +
						"                target=\"_blank\">Brightfield Labs Licensing Agreement</a></span> and you agree\n" +
						"        to its terms by use of this survey.</p>\n" +
						"\n" +
						"    <h2>Use of Information</h2>\n" +
						"\n" +
						"    <p>The information Brightfield Labs collects is used for the following purposes: </p>\n" +
						"    <ol class=\"numbers\">\n" +
						"        <li>\n" +
						"            to improve the content of our products, including this application\n" +
						"        </li>\n" +
						"        <li>\n" +
						"            to notify customers about updates to our products\n" +
						"        </li>\n" +
						"        <li>\n" +
						"            And to contact customers for marketing purposes. Information collected through this\n" +
						"            Application may be supplied to affiliates of BRIGHTFIELD LABS and other companies\n" +
						"            BRIGHTFIELD LABS has asked to perform work for us under contract. Though we make\n" +
						"            every effort to preserve user privacy, we may need to disclose personal information when\n" +
						"            required by law wherein we have a good-faith belief that such action is necessary to\n" +
						"            comply with a current judicial proceeding, a court order or legal process served on our\n" +
						"            Application.\n" +
						"        </li>\n" +
						"    </ol>\n" +
						"    <h2>Security</h2>\n" +
						"\n" +
						"    <p>\n" +
						"        We are concerned about safeguarding the confidentiality of your information. We provide\n" +
						"        physical, electronic, and procedural safeguards to protect information we process and\n" +
						"        maintain. For example, we limit access to this information to authorized employees and\n" +
						"        contractors who need to know that information in order to operate, develop or improve our\n" +
						"        Application. Please be aware that, although we endeavor provide reasonable security for\n" +
						"        information we process and maintain, no security system can prevent all potential security\n" +
						"        breaches.\n" +
						"    </p>\n" +
						"</div>\n" +
						"</body>\n" +
						"</html>");
		// Last write of the method. If no earlier call threw, all eight keys have now been passed
		// to LocalStorage, so loadContent for either page in any of the four codes addresses a
		// seeded key. The stored text is English and matches the en privacy entry, and it is a
		// separate copy that has to be edited on its own.
		LocalStorage.getInstance().saveString(context,"contentPrivacyPolicyde",
				"<html>\n" +
						"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
						"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
						"<title> HBDI | Privacy policy</title>\n" +
						"\n" +
						"<head>\n" +
						"    <link rel=\"stylesheet\" href=\"css/styles.css\" type=\"text/css\">\n" +
						"\n" +
						"</head>\n" +
						"<body>\n" +
						"<div class=\"container\">\n" +
						"    <h2>Privacy Policy</h2>\n" +
						"\n" +
						"    <p>We may log files that include the domain and host from which you access the internet, the IP\n" +
						"        address of your device, the browser software and operating system, the date and time of\n" +
						"        access and your last use of our App.</p>\n" +
						"\n" +
						"    <h2>Information Collection</h2>\n" +
						"\n" +
						"    <p>The Application may collect certain information automatically, including, but not limited to,\n" +
						"        the type of mobile device you use, your mobile device’s unique device ID, the IP address of\n" +
						"        your mobile device, your mobile operating system, the type of mobile Internet browsers you\n" +
						"        use, and information about the way you use the Application.\n" +
						"        Only aggregated, anonymised data is periodically transmitted to external services to help us\n" +
						"        improve the Application and our service. We will share your information with third parties\n" +
						"        only in the ways that are described in this privacy statement.\n" +
						"    </p>\n" +
						"\n" +
						"    <p>We may disclose User Provided and Automatically Collected Information:</p>\n" +
						"    <ul>\n" +
						"        <li>\n" +
						"            as required by law, such as to comply with a subpoena, or similar legal process\n" +
						"        </li>\n" +
						"        <li>when we believe in good faith that disclosure is necessary to protect our rights,\n" +
						"            protect your safety or the safety of others, investigate fraud, or respond to a\n" +
						"            government request\n" +
						"        </li>\n" +
						"        <li>with our trusted services providers who work on our behalf, do not have an independent\n" +
						"            use of the information we disclose to them, and have agreed to adhere to the rules set\n" +
						"            forth in this privacy statement\n" +
						"        </li>\n" +
						"        <li>if Brightfield Labs is involved in a merger, acquisition, or sale of all or a\n" +
						"            portion of its assets, you will be notified via email and/or a prominent notice on our\n" +
						"            Web site of any change in ownership or uses of this information, as well as any choices\n" +
						"            you may have regarding this information.\n" +
						"        </li>\n" +
						"\n" +
						"    </ul>\n" +
						"    <p>If you do not want your personal information collected, please do not use this Application.\n" +
						"        You may also supply information to us by responding to online surveys and registration\n" +
						"        pages, subscribing to our newsletters, placing an order online, or sending an email to\n" +
						"        Brightfield Labs.</p>\n" +
						"\n" +
						"    <p><span class=\"bold\">Please be aware that by using this application and sending information to us electronically, you consent to trans-border and international transmission of any data that you may choose to supply us. Information transmissions to this application and e-mails sent to us may not be secure. Given the inherent operation and nature of the Internet, all Internet transmissions are done at your own risk. If you provide us your email address, you agree to allow us to correspond with you and send you information periodically.</span>\n" +
						"    </p>\n" +
						"\n" +
						"    <h2>Special Notice to Users of the HBDI® Survey Form:</h2>\n" +
						"\n" +
						"    <p>In order to complete the HBDI® Survey Form, the respondent must supply some personal\n" +
						"        information such as: name, telephone number, address, and preferences among various thinking\n" +
						"        style descriptors. Brightfield Labs uses this information to calculate the HBDI®\n" +
						"        Profile. Some additional demographic and research information is optional and is noted as\n" +
						"        such on the form. The data resulting from the 120 questions on the HBDI® survey are used to\n" +
						"        create a “profile” transparency page, “data summary sheet”, “narrative description” and\n" +
						"        “mini profile” page, all of which are printed and packaged in a sealed, confidential packet.\n" +
						"        These packets are provided to the certified HBDI® survey facilitator for distribution to the\n" +
						"        respondent or sent directly to the respondent. HBDI® information is collected and calculated\n" +
						"        in a database secured behind a firewall and is accessible only to designated employees of\n" +
						"        Brightfield Labs who are under contract to maintain its confidentiality. In those\n" +
						"        situations where the HBDI® survey is completed under the auspices of a third-party\n" +
						"        certified, licensed HBDI® practitioner, that practitioner also has access to this\n" +
						"        information. The use and confidentiality of HBDI® data by the practitioner is governed by\n" +
						"        the <span class=\"blue\"><a\n" +
						"                href=\"http://go.brightfield.example/hbditechnologylicensingagreement\"\n" +
						"                target=\"_blank\">Brightfield Labs Licensing Agreement</a></span> and you agree\n" +
						"        to its terms by use of this survey.</p>\n" +
						"\n" +
						"    <h2>Use of Information</h2>\n" +
						"\n" +
						"    <p>The information Brightfield Labs collects is used for the following purposes: </p>\n" +
						"    <ol class=\"numbers\">\n" +
						"        <li>\n" +
						"            to improve the content of our products, including this application\n" +
						"        </li>\n" +
						"        <li>\n" +
						"            to notify customers about updates to our products\n" +
						"        </li>\n" +
						"        <li>\n" +
						"            to contact customers for marketing purposes. Information collected through this\n" +
						"            Application may be supplied to affiliates of BRIGHTFIELD LABS and other companies\n" +
						"            BRIGHTFIELD LABS has asked to perform work for us under contract. Though we make\n" +
						"            every effort to preserve user privacy, we may need to disclose personal information when\n" +
						"            required by law wherein we have a good-faith belief that such action is necessary to\n" +
						"            comply with a current judicial proceeding, a court order or legal process served on our\n" +
						"            Application.\n" +
						"        </li>\n" +
						"    </ol>\n" +
						"    <h2>Security</h2>\n" +
						"\n" +
						"    <p>\n" +
						"        We are concerned about safeguarding the confidentiality of your information. We provide\n" +
						"        physical, electronic, and procedural safeguards to protect information we process and\n" +
						"        maintain. For example, we limit access to this information to authorised employees and\n" +
						"        contractors who need to know that information in order to operate, develop or improve our\n" +
						"        Application. Please be aware that, although we endeavour to provide reasonable security for\n" +
						"        information we process and maintain, no security system can prevent all potential security\n" +
						"        breaches.\n" +
						"    </p>\n" +
						"</div>\n" +
						"</body>\n" +
						"</html>");
	}
}
